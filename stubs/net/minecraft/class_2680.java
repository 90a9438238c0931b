// Stand-in for the game's BlockState.
package net.minecraft;

public class class_2680 {
  public class_2248 method_26204() { return new class_2248(); }
}
