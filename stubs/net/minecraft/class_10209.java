// Stand-in for the game's Profilers.
package net.minecraft;

public class class_10209 {
  public static class_3695 method_64146() { return new class_3695(); }
}
