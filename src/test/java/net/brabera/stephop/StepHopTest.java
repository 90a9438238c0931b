package net.brabera.stephop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.Launcher;
import org.junit.jupiter.api.Test;

// Starts the mod through the loader's stand-in in target/test-run; the example host walks a player.
class StepHopTest {
  private static final Path CONFIG = Path.of("config/stephop.json5");

  private static ClassLoader launch(String userConfig) throws Exception {
    Files.createDirectories(CONFIG.getParent());
    if (userConfig == null) Files.deleteIfExists(CONFIG); else Files.writeString(CONFIG, userConfig);
    return Launcher.launch();
  }

  private static double[] walk(ClassLoader game, double ledge, boolean sneak) throws Exception {
    return (double[]) game.loadClass("net.brabera.example.LedgeDemo").getMethod("walk", double.class, boolean.class).invoke(null, ledge, sneak);
  }

  private static Object config(ClassLoader game, String key) throws Exception {
    Object config = game.loadClass("net.brabera.stephop.config.ConfigWrapper").getField("config").get(null);
    return config.getClass().getField(key).get(config);
  }

  @Test
  void startWritesTheDefaultsOrReadsTheUsersFile() throws Exception {
    assertEquals(1.2f, config(launch(null), "step_height"));
    assertEquals(true, Files.exists(CONFIG));
    ClassLoader game = launch("{ step_height: 2.0, require_crouching: false }");
    assertEquals(2.0f, config(game, "step_height"));
    assertEquals(false, config(game, "require_crouching"));
  }

  @Test
  void sneakingOrWithoutRequireCrouchingAPlayerStepsUpToStepHeight() throws Exception {
    ClassLoader game = launch(null);
    assertEquals(1.0, walk(game, 1.0, true)[1], 1e-9);
    assertEquals(0.0, walk(game, 1.0, false)[1]);
    assertEquals(0.0, walk(game, 1.5, true)[1]);
    assertEquals(1.5, walk(launch("{ step_height: 2.0, require_crouching: false }"), 1.5, false)[1], 1e-9);
  }

  @Test
  void sneakingIntoAWallLosesOnlyPointTwoOfTheVelocity() throws Exception {
    ClassLoader game = launch(null);
    assertEquals(0.1, walk(game, 2.0, true)[2], 1e-9);
    assertEquals(0.0, walk(game, 2.0, false)[2]);
  }

  @Test
  void withTheMovementModOffTheGamesOwnMoveRuns() throws Exception {
    ClassLoader game = launch(null);
    game.loadClass("net.nerdorg.minehop.config.MinehopConfig").getField("enabled").setBoolean(null, false);
    assertEquals(0.0, walk(game, 1.0, true)[1]);
  }

  @Test
  void farMoveIsAcceptedOnlyWhileWeirdMovementChecksAreDisabled() throws Exception {
    assertEquals(1, walk(launch(null), 1.0, true)[3]);
    assertEquals(0, walk(launch("{ disable_weird_movement_checks: false }"), 1.0, true)[3]);
  }
}
