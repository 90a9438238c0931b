// Stand-in for Cloth Config's AutoConfig: holds the config that was loaded for one class.
package me.shedaniel.autoconfig;

public interface ConfigHolder<T extends ConfigData> {
  T getConfig();
}
