/*
 * Checks the settings and presets files: Host.start writes the default settings and the one
 * default preset, Host.load reads edited values back into Config and PresetManager, and a presets
 * file that is not JSON is replaced by the default while its text goes to a .bak file. Each test
 * starts with Host.start so the files exist before they are read or rewritten.
 */
package com.cyvira.cyvira_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void loadingWritesTheSettingsAndTheDefaultPreset() throws Exception {
        Host.start();

        String toml = Host.read(Host.TOML);
        // contains matches substrings, so each pair must be written with exactly this spacing and
        // default value, such as blocksPerTick = 5.
        for (String key : List.of("blocksPerTick = 5", "maxBlocks = 4096", "autoMove = true", "breakDistance = 4.5",
                "reachBonus = 10000.0")) {
            assertTrue(toml.contains(key), key);
        }
        List<PresetManager.Preset> presets = PresetManager.getPresets();
        assertEquals(1, presets.size());
        assertEquals("木こり", presets.get(0).name);
        assertEquals(List.of("#WOOD_ALL", "#LEAVES_ALL"), presets.get(0).blocks);
        // The default preset must reach the JSON file as well as memory; the tag is searched with
        // its quotes, as a JSON string.
        assertTrue(Host.read(Host.PRESETS).contains("\"#LEAVES_ALL\""));
    }

    @Test
    void valuesInTheFilesAreTheOnesLoaded() throws Exception {
        Host.start();
        Files.writeString(Host.TOML, Host.read(Host.TOML).replace("blocksPerTick = 5", "blocksPerTick = 7"));
        Files.writeString(Host.PRESETS, "[{\"name\":\"草\",\"enabled\":false,\"linked\":true,\"blocks\":[\"#GRASS_ALL\"]}]");

        Host.load();

        assertEquals(7, Config.BLOCKS_PER_TICK.get());
        PresetManager.Preset preset = PresetManager.getPresets().get(0);
        assertEquals(1, PresetManager.getPresets().size());
        assertEquals("草", preset.name);
        assertEquals(false, preset.enabled);
        assertEquals(true, preset.linked);
        assertEquals(List.of("#GRASS_ALL"), preset.blocks);
    }

    @Test
    void aPresetsFileThatIsNotJsonGivesTheDefaultPresetAndIsKeptAside() throws Exception {
        Host.start();
        Files.writeString(Host.PRESETS, "not json {");

        Host.load();

        assertEquals(1, PresetManager.getPresets().size());
        assertEquals("木こり", PresetManager.getPresets().get(0).name);
        assertTrue(Host.read(Host.PRESETS).contains("\"#WOOD_ALL\""));
        assertEquals("not json {", Host.read(Host.CONFIG.resolve("cyvira_mod_presets.json.bak")));
    }
}
