// Stand-in for the game's MathHelper.
package net.minecraft;

public class class_3532 {
  public static boolean method_20390(double a, double b) { return Math.abs(b - a) < 1.0E-5; }
}
