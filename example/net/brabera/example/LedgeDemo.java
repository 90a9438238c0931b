// Example host, not in the mod: plays the game's part for a player walking into a ledge at x=1,
// then sends the server a 20-block move.
package net.brabera.example;

import net.brabera.stephop.config.ConfigWrapper;
import net.brabera.stephop.config.StephopConfig;
import net.minecraft.*;

public class LedgeDemo {
  // Arguments: the ledge's height in blocks, and whether the player sneaks.
  public static void main(String[] args) {
    StephopConfig config = ConfigWrapper.config;
    System.out.println("step_height " + config.step_height + ", require_crouching " + config.require_crouching
      + ", disable_weird_movement_checks " + config.disable_weird_movement_checks + "; ledge " + args[0] + ", sneaking " + args[1]);
    walk(Double.parseDouble(args[0]), Boolean.parseBoolean(args[1]));
  }

  // x, y and x velocity after 8 ticks, then 1 if the far move was accepted.
  public static double[] walk(double ledge, boolean sneak) {
    class_1937 world = new class_1937();
    world.blocks.add(new class_265(new class_238(-5, -1, -5, 5, 0, 5)));
    world.blocks.add(new class_265(new class_238(1, 0, -5, 5, ledge, 5)));
    class_3222 player = new class_3222(world);
    player.sneaking = sneak;
    for (int tick = 1; tick <= 8; tick++) {
      player.method_18800(0.3, -0.08, 0);
      player.method_5784(class_1313.field_6308, player.method_18798());
      System.out.printf("tick %d: x=%.2f y=%.2f%n", tick, player.method_23317(), player.method_23318());
    }
    double[] result = {player.method_23317(), player.method_23318(), player.method_18798().field_1352, 0};
    new class_3244(player).method_12063(player.method_19538().method_1031(0, 0, 20));
    result[3] = player.method_23321() == 20 ? 1 : 0;
    System.out.println("20-block move " + (result[3] == 1 ? "accepted" : "refused") + ", now at z=" + player.method_23321());
    return result;
  }
}
