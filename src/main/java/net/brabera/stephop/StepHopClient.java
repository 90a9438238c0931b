/*
 * Client-side entry point that calls ConfigWrapper.loadConfig again when the client initializes
 * and registers nothing itself.
 */
package net.brabera.stephop;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.brabera.stephop.config.ConfigWrapper;

@Environment(EnvType.CLIENT)
public class StepHopClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ConfigWrapper.loadConfig();
    }
}
