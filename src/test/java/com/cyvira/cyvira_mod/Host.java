package com.cyvira.cyvira_mod;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.gui.ModListScreen;
import net.minecraftforge.fml.ModLoader;

/** Test helper: starts the stand-in game with the mod loaded, as Forge does. */
final class Host {
    static final Path CONFIG = Path.of("config");
    static final Path TOML = CONFIG.resolve("cyvira_mod-client.toml");
    static final Path PRESETS = CONFIG.resolve("cyvira_mod_presets.json");

    private Host() {
    }

    /** Wipes config/ and starts a new game. */
    static Minecraft start() throws Exception {
        if (Files.exists(CONFIG)) {
            try (Stream<Path> files = Files.walk(CONFIG)) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        return load();
    }

    /** Starts a new game on the config/ files as they are. */
    static Minecraft load() throws Exception {
        Minecraft mc = new Minecraft();
        ModLoader.load(CyviraMod.class, ClientEvents.class);
        // The toggle is static; a new game starts with it OFF.
        if (toggle(mc).equals("木こり:ON")) pause(mc).press("木こり:ON");
        mc.m_91152_(null);
        return mc;
    }

    /** Starts a new game with an empty world and a creative player at (0, 64, 0). */
    static Minecraft world() throws Exception {
        Minecraft mc = start();
        mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, 0.5D, 64.0D, 0.5D);
        mc.f_91074_.m_150110_().f_35937_ = true;
        mc.f_91072_ = new MultiPlayerGameMode();
        return mc;
    }

    static Minecraft pause(Minecraft mc) {
        mc.m_91152_(new PauseScreen());
        return mc;
    }

    /** Opens the settings as the host does: the mods list's Config button. */
    static Minecraft settings(Minecraft mc) {
        mc.m_91152_(new ModListScreen());
        mc.press("Config");
        return mc;
    }

    /** The settings, scrolled down to 破壊プリセットを編集, and the preset list it opens. */
    static Minecraft presets(Minecraft mc) {
        settings(mc).scroll(213, 100, -10);
        mc.press("破壊プリセットを編集");
        return mc;
    }

    /** The pause menu's chopper toggle label. */
    static String toggle(Minecraft mc) {
        return widget(pause(mc), "木こり:").m_6035_().getString();
    }

    static void chopperOn(Minecraft mc) {
        if (toggle(mc).equals("木こり:OFF")) mc.press("木こり:OFF");
        mc.m_91152_(null);
    }

    /** The open screen's first widget whose label starts with the prefix. */
    static AbstractWidget widget(Minecraft mc, String prefix) {
        for (GuiEventListener child : mc.screen.m_6702_()) {
            if (child instanceof AbstractWidget w && w.m_6035_().getString().startsWith(prefix)) return w;
        }
        return null;
    }

    static void set(Minecraft mc, int x, int y, int z, Block block) {
        mc.f_91073_.setBlock(new BlockPos(x, y, z), block.m_49966_());
    }

    static Block at(Minecraft mc, int x, int y, int z) {
        return mc.f_91073_.m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    static String read(Path file) throws IOException {
        return Files.readString(file);
    }
}
