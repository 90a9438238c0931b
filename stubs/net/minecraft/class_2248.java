// Stand-in for the game's Block: landing effects do nothing here.
package net.minecraft;

public class class_2248 {
  public void method_9502(class_1937 world, class_1297 entity) {}
}
