/*
 * Tests for the preset list screen and its rename and delete dialogs, reached with Host.presets
 * after a fresh start, which leaves one preset named 木こり. Rows are found by labels made of ON and
 * two spaces or OFF and one space, then the name. Each change is checked on screen, in the presets
 * JSON file, and in PresetManager.getPresets() after Host.load starts a new game on that file.
 */
package com.cyvira.cyvira_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class PresetScreensTest {
    private static PresetManager.Preset first() {
        return PresetManager.getPresets().get(0);
    }

    private static void rename(Minecraft mc, String name) {
        mc.press("名前変更");
        // 70 Backspaces are more than the 64-character name cap, so any old name is cleared.
        for (int i = 0; i < 70; i++) mc.key(259);
        mc.type(name);
    }

    @Test
    void onOffAndLinkedAreSavedAndShown() throws Exception {
        Minecraft mc = Host.presets(Host.start());

        mc.press("ON  木こり");
        mc.press("連動:OFF");

        assertNotNull(Host.widget(mc, "OFF 木こり"));
        assertNotNull(Host.widget(mc, "連動:ON"));
        String file = Host.read(Host.PRESETS);
        assertTrue(file.contains("\"enabled\": false") && file.contains("\"linked\": true"), file);
        Host.load();
        assertEquals(false, first().enabled);
        assertEquals(true, first().linked);
    }

    @Test
    void aPresetTurnedOffStartsNoRun() throws Exception {
        Minecraft mc = Host.world();
        // With the only preset switched OFF no run starts, so the log above the clicked one
        // survives 5 ticks.
        Host.set(mc, 1, 64, 0, Blocks.OAK_LOG);
        Host.set(mc, 1, 65, 0, Blocks.OAK_LOG);
        Host.presets(mc).press("ON  木こり");
        Host.chopperOn(mc);

        mc.f_91072_.m_105269_(new BlockPos(1, 64, 0), Direction.WEST);
        for (int i = 0; i < 5; i++) mc.tick();

        assertEquals(Blocks.OAK_LOG, Host.at(mc, 1, 65, 0));
    }

    @Test
    void newPresetIsAddedAndOpensItsBlockSelection() throws Exception {
        Minecraft mc = Host.presets(Host.start());

        mc.press("新しいプリセット");

        assertInstanceOf(PresetBlockSelectScreen.class, mc.screen);
        assertNotNull(Host.widget(mc, "＋ 木全種類"));
        // The new preset goes after 木こり, at index 1, and is saved before any block is chosen.
        assertEquals("新しいプリセット", PresetManager.getPresets().get(1).name);
        assertTrue(Host.read(Host.PRESETS).contains("新しいプリセット"));
        mc.key(256);
        // Esc goes back to the list, where the new preset shows ON.
        assertNotNull(Host.widget(mc, "ON  新しいプリセット"));
    }

    @Test
    void backReturnsToTheSettingsScreen() throws Exception {
        Minecraft mc = Host.presets(Host.start());

        mc.press("戻る");

        assertInstanceOf(CyviraConfigScreen.class, mc.screen);
        assertNotNull(Host.widget(mc, "破壊プリセットを編集"));
    }

    @Test
    void theWheelStopsAtTheTopAndTheLastRowAndNoRowCoversTheBottomButtons() throws Exception {
        Host.start();
        // Ten entries with only a name; the ON rows later show the missing fields get usable
        // values on load.
        StringBuilder json = new StringBuilder("[{\"name\":\"P0\"}");
        for (int i = 1; i < 10; i++) json.append(",{\"name\":\"P").append(i).append("\"}");
        Files.writeString(Host.PRESETS, json.append("]").toString());
        Minecraft mc = Host.presets(Host.load());

        // y 190 lands on 新しいプリセット, which makes 11 presets.
        mc.click(213, 190);
        assertInstanceOf(PresetBlockSelectScreen.class, mc.screen);
        assertEquals(11, PresetManager.getPresets().size());
        mc.key(256);
        // At the end of the scroll the last row, index 10, sits at 160 and P6 at 48, 4 rows and
        // 112 apart, 28 per row; P5 would sit above the area and is taken off the screen, not just
        // hidden.
        mc.scroll(200, 100, -100);
        assertNull(Host.widget(mc, "ON  P5"));
        assertEquals(48, Host.widget(mc, "ON  P6").m_252907_());
        assertEquals(160, Host.widget(mc, "ON  新しいプリセット").m_252907_());
        mc.scroll(200, 100, 100);
        // Scrolling back up stops with P0 at 35.
        assertEquals(35, Host.widget(mc, "ON  P0").m_252907_());
        // y 220, below the rows, still reaches the button that returns to the settings screen.
        mc.click(213, 220);
        assertInstanceOf(CyviraConfigScreen.class, mc.screen);
    }

    @Test
    void saveAndEnterSetTheTrimmedNameUpTo64Characters() throws Exception {
        Minecraft mc = Host.presets(Host.start());

        // Leading and trailing spaces are dropped before saving.
        rename(mc, "  伐採  ");
        mc.press("保存");
        assertNotNull(Host.widget(mc, "ON  伐採"));
        assertTrue(Host.read(Host.PRESETS).contains("\"伐採\""));

        rename(mc, "a".repeat(70));
        // Enter (257) saves like 保存, and the 70 characters are cut to 64.
        mc.key(257);
        assertNotNull(Host.widget(mc, "ON  " + "a".repeat(64)));
        Host.load();
        assertEquals("a".repeat(64), first().name);
    }

    @Test
    void yesDeletesThePreset() throws Exception {
        Host.start();
        Files.writeString(Host.PRESETS, "[{\"name\":\"A\"},{\"name\":\"B\"}]");
        Minecraft mc = Host.presets(Host.load());

        // 削除 on the first row removes A, leaving B first.
        mc.press("削除");
        mc.press("はい");

        assertNull(Host.widget(mc, "ON  A"));
        assertNotNull(Host.widget(mc, "ON  B"));
        assertEquals(1, PresetManager.getPresets().size());
        Host.load();
        assertEquals(1, PresetManager.getPresets().size());
        assertEquals("B", first().name);
    }

    @Test
    void aBlankNameIsIgnoredAndTheScreenStays() throws Exception {
        Minecraft mc = Host.presets(Host.start());

        rename(mc, "   ");
        mc.press("保存");
        // A name blank after trimming is refused by both 保存 and Enter, and the dialog stays open.
        mc.key(257);

        assertNotNull(Host.widget(mc, "キャンセル"));
        assertEquals("木こり", first().name);
        assertTrue(Host.read(Host.PRESETS).contains("\"木こり\""));
    }

    @Test
    void cancelAndEscKeepTheOldName() throws Exception {
        Minecraft mc = Host.presets(Host.start());

        rename(mc, "x");
        mc.press("キャンセル");
        assertNotNull(Host.widget(mc, "ON  木こり"));
        rename(mc, "y");
        // Esc (256) closes the dialog without saving, like キャンセル.
        mc.key(256);

        assertNotNull(Host.widget(mc, "ON  木こり"));
        Host.load();
        assertEquals("木こり", first().name);
    }

    @Test
    void noKeepsThePreset() throws Exception {
        Minecraft mc = Host.presets(Host.start());

        mc.press("削除");
        mc.press("いいえ");

        assertNotNull(Host.widget(mc, "ON  木こり"));
        Host.load();
        assertEquals("木こり", first().name);
    }
}
