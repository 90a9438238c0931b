// Stand-in for the game's ServerPlayNetworkHandler: refuses a move of over 10 blocks unless teleporting.
package net.minecraft;

public class class_3244 {
  public final class_3222 player;

  public class_3244(class_3222 player) {
    this.player = player;
  }

  public void method_12063(class_243 to) {
    if (to.method_1019(player.method_19538().method_18805(-1, -1, -1)).method_1027() > 100 && !player.method_14208()) return;
    player.method_5814(to.field_1352, to.field_1351, to.field_1350);
  }
}
