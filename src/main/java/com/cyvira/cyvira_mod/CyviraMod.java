/*
 * Forge entry point for cyvira_mod: its constructor registers Config.SPEC as the CLIENT config,
 * calls PresetManager.init, then registers a config-screen factory that opens CyviraConfigScreen
 * over the parent screen.
 */
package com.cyvira.cyvira_mod;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod("cyvira_mod")
public class CyviraMod {

    public CyviraMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
        PresetManager.init();
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new CyviraConfigScreen(parent)));
    }
}
