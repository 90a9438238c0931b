// Stand-in for the game's MovementType: SELF, PLAYER, PISTON.
package net.minecraft;

public enum class_1313 { field_6308, field_6305, field_6310 }
