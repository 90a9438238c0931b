// Stand-in for Fabric Loader's API: the main entrypoint, called once when the mod starts.
package net.fabricmc.api;

public interface ModInitializer {
  void onInitialize();
}
