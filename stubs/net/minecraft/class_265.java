// Stand-in for the game's VoxelShape: a collision shape, here one box.
package net.minecraft;

public class class_265 {
  public final class_238 box;

  public class_265(class_238 box) {
    this.box = box;
  }
}
