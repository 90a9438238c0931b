// Stand-in for the game's Box, with overlap and clipping tests for class_1297's helpers.
package net.minecraft;

public class class_238 {
  public final double field_1323, field_1322, field_1321, field_1320, field_1325, field_1324;

  public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    field_1323 = minX; field_1322 = minY; field_1321 = minZ;
    field_1320 = maxX; field_1325 = maxY; field_1324 = maxZ;
  }

  public class_238 method_18804(class_243 v) { return method_1012(v.field_1352, v.field_1351, v.field_1350); }

  public class_238 method_1012(double x, double y, double z) {
    return new class_238(field_1323 + Math.min(x, 0), field_1322 + Math.min(y, 0), field_1321 + Math.min(z, 0),
      field_1320 + Math.max(x, 0), field_1325 + Math.max(y, 0), field_1324 + Math.max(z, 0));
  }

  public class_238 method_989(double x, double y, double z) {
    return new class_238(field_1323 + x, field_1322 + y, field_1321 + z, field_1320 + x, field_1325 + y, field_1324 + z);
  }

  double min(int axis) { return axis == 0 ? field_1323 : axis == 1 ? field_1322 : field_1321; }
  double max(int axis) { return axis == 0 ? field_1320 : axis == 1 ? field_1325 : field_1324; }

  boolean overlaps(class_238 other, int skip, double margin) {
    for (int a = 0; a < 3; a++) {
      if (a != skip && (other.max(a) <= min(a) + margin || other.min(a) >= max(a) - margin)) return false;
    }
    return true;
  }

  // The part of a move by d along axis that stays clear of wall.
  double clip(class_238 wall, int axis, double d) {
    if (!overlaps(wall, axis, 1e-7)) return d;
    return d > 0 && wall.min(axis) >= max(axis) - 1e-7 ? Math.min(d, wall.min(axis) - max(axis))
      : d < 0 && wall.max(axis) <= min(axis) + 1e-7 ? Math.max(d, wall.max(axis) - min(axis)) : d;
  }
}
