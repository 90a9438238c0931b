/*
 * Common-side entry point. It registers StephopConfig with AutoConfig using the Jankson
 * serializer, then calls ConfigWrapper.loadConfig. Registration comes before the load, so the
 * config class is known to AutoConfig before it is loaded.
 */
package net.brabera.stephop;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.JanksonConfigSerializer;

import net.fabricmc.api.ModInitializer;
import net.brabera.stephop.config.ConfigWrapper;
import net.brabera.stephop.config.StephopConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StepHop implements ModInitializer {

	public static final String MOD_ID = "stephop";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		AutoConfig.register(StephopConfig.class, JanksonConfigSerializer::new);
		ConfigWrapper.loadConfig();
	}

}
