// Stand-in for Fabric Loader, and the Mixin service it hosts: starts the mods of each fabric.mod.json,
// their classes and the game's passed through Mixin. Run in the game directory: Launcher <main> [args].
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.*;

import blue.endless.jankson.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class Launcher extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
  private static final ClassLoader CLASS_PATH = Launcher.class.getClassLoader();
  private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
  private static IMixinTransformer transformer;
  private IConsumer<Phase> phaseSwitch;

  public static void main(String[] args) throws Exception {
    launch().loadClass(args[0]).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
  }

  // Calls the main, then the client entrypoints in a new game class loader; Mixin boots once.
  public static synchronized ClassLoader launch() throws Exception {
    List<JsonObject> mods = new ArrayList<>();
    for (URL url : Collections.list(CLASS_PATH.getResources("fabric.mod.json"))) {
      try (InputStream in = url.openStream()) {
        mods.add(Jankson.builder().build().load(in));
      }
    }
    if (transformer == null) {
      MixinBootstrap.init();
      mods.forEach(mod -> strings(mod, "mixins").forEach(Mixins::addConfiguration));
      Launcher host = (Launcher) MixinService.getService();
      host.phaseSwitch.accept(Phase.DEFAULT);
      transformer = host.getInternal(IMixinTransformerFactory.class).createTransformer();
    }
    ClassLoader game = new ClassLoader(ClassLoader.getPlatformClassLoader()) {
      @Override
      protected Class<?> findClass(String name) throws ClassNotFoundException {
        if (name.matches("(org\\.spongepowered|org\\.objectweb|net\\.fabricmc)\\..*")) return CLASS_PATH.loadClass(name);
        try (InputStream in = CLASS_PATH.getResourceAsStream(name.replace('.', '/') + ".class")) {
          if (in == null) throw new ClassNotFoundException(name);
          byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
          return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException e) {
          throw new ClassNotFoundException(name, e);
        }
      }
    };
    for (String side : List.of("main", "client")) {
      for (JsonObject mod : mods) {
        for (String name : strings(mod.getObject("entrypoints"), side)) {
          Object entrypoint = game.loadClass(name).getConstructor().newInstance();
          if (side.equals("main")) ((ModInitializer) entrypoint).onInitialize(); else ((ClientModInitializer) entrypoint).onInitializeClient();
        }
      }
    }
    return game;
  }

  private static List<String> strings(JsonObject object, String key) {
    JsonArray array = object == null ? null : object.get(JsonArray.class, key);
    return array == null ? List.of() : array.stream().map(e -> ((JsonPrimitive) e).asString()).toList();
  }

  @Override
  public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
    super.wire(phase, phaseConsumer);
    phaseSwitch = phaseConsumer;
  }

  @Override public String getName() { return "StepHopLoader"; }
  @Override public boolean isValid() { return true; }
  @Override public IClassProvider getClassProvider() { return this; }
  @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
  @Override public ITransformerProvider getTransformerProvider() { return null; }
  @Override public IClassTracker getClassTracker() { return null; }
  @Override public IMixinAuditTrail getAuditTrail() { return null; }
  @Override public Collection<String> getPlatformAgents() { return List.of(); }
  @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
  @Override public InputStream getResourceAsStream(String name) { return CLASS_PATH.getResourceAsStream(name); }
  @Override protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }

  @Override public URL[] getClassPath() { return new URL[0]; }
  @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
  @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, CLASS_PATH); }
  @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
  @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
  @Override public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException, IOException { return getClassNode(name, transform, 0); }

  @Override
  public ClassNode getClassNode(String name, boolean transform, int readerFlags) throws ClassNotFoundException, IOException {
    try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
      if (in == null) throw new ClassNotFoundException(name);
      ClassNode node = new ClassNode();
      new ClassReader(in).accept(node, readerFlags);
      return node;
    }
  }

  @Override public IPropertyKey resolveKey(String name) { return new IPropertyKey() {}; } // Mixin keeps each key
  @Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
  @Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
  @SuppressWarnings("unchecked")
  @Override public <T> T getProperty(IPropertyKey key, T fallback) { return (T) PROPERTIES.getOrDefault(key, fallback); }
  @Override public String getPropertyString(IPropertyKey key, String fallback) { return String.valueOf(PROPERTIES.getOrDefault(key, fallback)); }
}
