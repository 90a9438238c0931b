// Stand-in for the game's ServerPlayerEntity; method_14208: is a teleport awaiting confirmation.
package net.minecraft;

public class class_3222 extends class_1657 {
  public boolean awaitingTeleport;

  public class_3222(class_1937 world) {
    super(world);
  }

  public boolean method_14208() { return awaitingTeleport; }
}
