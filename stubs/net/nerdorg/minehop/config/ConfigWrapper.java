// Stand-in for the movement mod's holder of its loaded config.
package net.nerdorg.minehop.config;

public class ConfigWrapper {
  public static MinehopConfig config = new MinehopConfig();
}
