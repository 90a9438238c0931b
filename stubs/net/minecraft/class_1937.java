// Stand-in for the game's World: solid block shapes and entities by id.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1937 {
  public final List<class_265> blocks = new ArrayList<>();
  final List<class_1297> entities = new ArrayList<>();

  public class_1297 method_8469(int id) { return entities.get(id); }
  public class_3965 method_17742(class_3959 context) { return new class_3965(); }
  public class_2680 method_8320(class_2338 pos) { return new class_2680(); }
  public boolean method_8608() { return false; }
  public List<class_265> method_20743(class_1297 entity, class_238 box) { return List.of(); }
}
