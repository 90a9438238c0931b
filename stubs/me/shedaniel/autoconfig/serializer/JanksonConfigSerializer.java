// Stand-in for Cloth Config's AutoConfig: reads config/<name>.json5 in the working (game) directory
// with Jankson, or writes the defaults there.
package me.shedaniel.autoconfig.serializer;

import java.io.File;
import java.nio.file.Files;

import blue.endless.jankson.Jankson;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class JanksonConfigSerializer<T extends ConfigData> {
  private final Class<T> type;

  public JanksonConfigSerializer(Class<T> type) {
    this.type = type;
  }

  public T deserialize() {
    File file = new File("config", type.getAnnotation(Config.class).name() + ".json5");
    Jankson jankson = Jankson.builder().build();
    try {
      if (file.exists()) return jankson.fromJson(jankson.load(file), type);
      T defaults = type.getDeclaredConstructor().newInstance();
      file.getParentFile().mkdirs();
      Files.writeString(file.toPath(), jankson.toJson(defaults).toJson(true, true));
      return defaults;
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
