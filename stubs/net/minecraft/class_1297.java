// Stand-in for the game's Entity: a 0.6 x 1.8 body, the collision helpers, and the game's own move,
// which steps up to method_49476. Fire, pistons, falls and move effects do nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.DoubleStream;

public class class_1297 {
  public boolean field_5960, field_5976, field_5992, field_36331, field_34927, sneaking;
  private boolean field_54946, onGround;
  protected class_243 field_17046 = class_243.field_1353;
  public float field_6017;
  private class_1937 field_6002;
  private final int id;
  private class_243 pos = class_243.field_1353, velocity = pos;

  public class_1297(class_1937 world) {
    field_6002 = world;
    id = world.entities.size();
    world.entities.add(this);
  }

  public boolean method_5809() { return false; }
  public void method_5814(double x, double y, double z) { pos = new class_243(x, y, z); }
  public double method_23317() { return pos.field_1352; }
  public double method_23318() { return pos.field_1351; }
  public double method_23321() { return pos.field_1350; }
  protected class_243 method_18794(class_243 movement) { return movement; }
  public void method_18799(class_243 velocity) { this.velocity = velocity; }
  protected class_243 method_18796(class_243 movement, class_1313 type) { return movement; }
  public class_1937 method_37908() { return field_6002; }
  public void method_38785() {}
  public boolean method_63616() { return true; }
  public void method_60607(boolean onGround, boolean horizontalCollision, class_243 movement) { this.onGround = onGround; }
  protected boolean method_39759(class_243 movement) { return false; }
  @Deprecated public class_2338 method_43260() { return new class_2338(); }
  public boolean method_5787() { return true; }
  public boolean method_24828() { return onGround; }
  protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 pos) {}
  public boolean method_31481() { return false; }
  public class_243 method_18798() { return velocity; }
  public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
  public boolean method_65038() { return false; }
  protected class_5799 method_33570() { return class_5799.NONE; }
  public boolean method_5765() { return false; }
  protected void method_61407(class_5799 moveEffect, class_243 movement, class_2338 pos, class_2680 state) {}
  protected float method_23326() { return 1.0F; }
  public int method_5628() { return id; }
  public class_243 method_19538() { return pos; }
  public float method_49476() { return 0.6F; }
  public boolean method_5715() { return sneaking; }

  public class_238 method_5829() {
    return new class_238(pos.field_1352 - 0.3, pos.field_1351, pos.field_1350 - 0.3, pos.field_1352 + 0.3, pos.field_1351 + 1.8, pos.field_1350 + 0.3);
  }

  protected static List<class_265> method_59920(class_1297 entity, class_1937 world, List<class_265> regularCollisions, class_238 box) {
    List<class_265> collisions = new ArrayList<>(regularCollisions);
    for (class_265 block : world.blocks) {
      if (block.box.overlaps(box, -1, 0)) collisions.add(block);
    }
    return collisions;
  }

  protected static float[] method_59921(class_238 box, List<class_265> collisions, float height, float collidedY) {
    double[] heights = collisions.stream().flatMapToDouble(shape -> DoubleStream.of(shape.box.field_1322, shape.box.field_1325))
      .map(y -> y - box.field_1322).filter(h -> h >= 0 && h <= height && (float) h != collidedY).sorted().toArray();
    float[] steps = new float[heights.length];
    for (int i = 0; i < steps.length; i++) steps[i] = (float) heights[i];
    return steps;
  }

  protected static class_243 method_20737(class_243 movement, class_238 box, List<class_265> collisions) {
    double[] d = {movement.field_1352, movement.field_1351, movement.field_1350};
    for (int axis : new int[] {1, 0, 2}) {
      for (class_265 shape : collisions) d[axis] = box.clip(shape.box, axis, d[axis]);
      box = box.method_989(axis == 0 ? d[0] : 0, axis == 1 ? d[1] : 0, axis == 2 ? d[2] : 0);
    }
    return new class_243(d[0], d[1], d[2]);
  }

  public static class_243 method_20736(class_1297 entity, class_243 movement, class_238 box, class_1937 world, List<class_265> collisions) {
    return method_20737(movement, box, method_59920(entity, world, collisions, box.method_18804(movement)));
  }

  public void method_5784(class_1313 type, class_243 movement) {
    class_238 box = method_5829();
    class_243 moved = method_20736(this, movement, box, field_6002, List.of());
    for (float height : onGround ? method_59921(box, field_6002.blocks, method_49476(), (float) moved.field_1351) : new float[0]) {
      class_243 stepped = method_20736(this, new class_243(movement.field_1352, height, movement.field_1350), box, field_6002, List.of());
      if (stepped.method_37268() > moved.method_37268()) {
        moved = stepped;
        break;
      }
    }
    pos = pos.method_1019(moved);
    onGround = movement.field_1351 < moved.field_1351;
    method_18800(movement.field_1352 == moved.field_1352 ? velocity.field_1352 : 0, velocity.field_1351, movement.field_1350 == moved.field_1350 ? velocity.field_1350 : 0);
  }

  public enum class_5799 {
    NONE;

    public boolean method_33576() { return false; }
  }
}
