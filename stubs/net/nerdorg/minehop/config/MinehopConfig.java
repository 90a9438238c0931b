// Stand-in for the movement mod's config: enabled tells whether that mod is on.
package net.nerdorg.minehop.config;

public class MinehopConfig {
  public static boolean enabled = true;
}
