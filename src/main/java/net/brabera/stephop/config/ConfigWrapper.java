package net.brabera.stephop.config;

import me.shedaniel.autoconfig.AutoConfig;

public class ConfigWrapper {
  public static StephopConfig config;

  public static void loadConfig() {
    config = AutoConfig.getConfigHolder(StephopConfig.class).getConfig();
  }
}
