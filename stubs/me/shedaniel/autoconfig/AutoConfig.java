// Stand-in for Cloth Config's AutoConfig: loads and keeps each registered config.
package me.shedaniel.autoconfig;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import me.shedaniel.autoconfig.serializer.JanksonConfigSerializer;

public final class AutoConfig {
  private static final Map<Class<?>, ConfigData> CONFIGS = new HashMap<>();

  public static <T extends ConfigData> void register(Class<T> type, Function<Class<T>, JanksonConfigSerializer<T>> serializer) {
    CONFIGS.put(type, serializer.apply(type).deserialize());
  }

  public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> type) {
    return () -> type.cast(CONFIGS.get(type));
  }
}
