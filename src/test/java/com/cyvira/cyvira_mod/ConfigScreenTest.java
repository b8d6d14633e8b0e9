/*
 * Tests for CyviraConfigScreen, opened from the mods list's Config button on a fresh config
 * folder. Each edit to one of the four number boxes or the 自動移動 checkbox is written into Config
 * and the toml file at once, with out-of-range numbers clamped and non-numbers dropped; the tests
 * also cover the scroll area and the widgets it hides, and that Esc or 保存して戻る save and go back to
 * ModListScreen.
 */
package com.cyvira.cyvira_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.gui.ModListScreen;

class ConfigScreenTest {
    @Test
    void theModsListOpensTheSettingsWhoseEditsAreSavedAndKept() throws Exception {
        Minecraft mc = open();

        assertTrue(mc.screen instanceof CyviraConfigScreen);
        // The defaults: 5 per tick, 4096 blocks, 4.5 break distance and a 10000.0 reach bonus.
        assertEquals(List.of("5", "4096", "4.5", "10000.0"), boxes(mc).stream().map(EditBox::m_94155_).toList());
        assertTrue(((Checkbox) Host.widget(mc, "自動移動")).m_93840_());

        enter(mc, 0, "8");
        mc.press("自動移動");
        assertEquals(8, Config.BLOCKS_PER_TICK.get());
        assertFalse(Config.AUTO_MOVE.get());
        String toml = Host.read(Host.TOML);
        assertTrue(toml.contains("blocksPerTick = 8") && toml.contains("autoMove = false"), toml);

        // With the toml deleted, only the save on leaving can bring the values back for Host.load
        // to read in the new game.
        Files.delete(Host.TOML);
        mc.press("保存して戻る");
        assertTrue(mc.screen instanceof ModListScreen);
        Host.load();
        assertEquals(8, Config.BLOCKS_PER_TICK.get());
        assertFalse(Config.AUTO_MOVE.get());
    }

    @Test
    void valuesOutsideTheirRangeAreStoredAtTheNearestBound() throws Exception {
        Minecraft mc = open();

        // Bounds shown here: per tick 1 to 100, max blocks at most 100000, break distance at least
        // 1.0, reach bonus at least 0.0.
        enter(mc, 0, "0");
        assertEquals(1, Config.BLOCKS_PER_TICK.get());
        enter(mc, 0, "101");
        enter(mc, 1, "100001");
        // The break distance box starts hidden below the area, so the view is scrolled before
        // typing into it.
        mc.scroll(200, 100, -100);
        enter(mc, 2, "0.5");
        enter(mc, 3, "-5");

        assertEquals(100, Config.BLOCKS_PER_TICK.get());
        assertEquals(100000, Config.MAX_BLOCKS.get());
        assertEquals(1.0, Config.BREAK_DISTANCE.get());
        assertEquals(0.0, Config.REACH_BONUS.get());
        assertTrue(Host.read(Host.TOML).contains("maxBlocks = 100000"));
    }

    @Test
    void textThatIsNotANumberSavesNothing() throws Exception {
        Minecraft mc = open();
        String toml = Host.read(Host.TOML);

        enter(mc, 0, "x");
        assertEquals(5, Config.BLOCKS_PER_TICK.get());
        assertEquals(toml, Host.read(Host.TOML));

        mc.scroll(200, 100, -100);
        // After a scroll the box shows 5 again rather than the rejected x.
        assertEquals("5", boxes(mc).get(0).m_94155_());
    }

    @Test
    void theWheelScrollsInsideTheAreaBetweenZeroAndTheEnd() throws Exception {
        Minecraft mc = open();
        // The area runs from y 30 to 210; 破壊範囲's box (193..213) crosses its bottom.
        assertShown(true, boxes(mc).get(1));
        assertShown(false, boxes(mc).get(2));
        // Box 2 is hidden, so a click at y 203 inside its 193 to 213 span is not handled.
        assertFalse(mc.click(213, 203));

        // The wheel is handled from y 30 up to but not including 210, even at the top where
        // nothing moves.
        assertTrue(mc.scroll(200, 100, 1));
        assertFalse(mc.scroll(200, 29, -1));
        assertFalse(mc.scroll(200, 210, -1));
        assertEquals(48, boxes(mc).get(0).m_252907_());

        // One notch moves the content 15: box 0 goes from 48 to 33 and box 2 from 193..213 to
        // 178..198, now inside the area.
        assertTrue(mc.scroll(200, 30, -1));
        assertEquals(33, boxes(mc).get(0).m_252907_());
        assertShown(true, boxes(mc).get(2));

        // The -100 overshoots; scrolling stops where the preset button sits at 190, with the first
        // box and the checkbox scrolled out.
        mc.scroll(200, 209, -100);
        mc.scroll(200, 100, -1);
        AbstractWidget preset = Host.widget(mc, "破壊プリセットを編集");
        assertEquals(190, preset.m_252907_());
        assertShown(true, preset);
        assertShown(false, boxes(mc).get(0));
        assertShown(false, Host.widget(mc, "自動移動"));

        mc.scroll(200, 100, 100);
        assertEquals(48, boxes(mc).get(0).m_252907_());
        assertShown(false, Host.widget(mc, "破壊プリセットを編集"));
    }

    @Test
    void escSavesAndGoesBackToTheModsList() throws Exception {
        Minecraft mc = open();
        enter(mc, 1, "300");
        Files.delete(Host.TOML);

        // key(256) returning true shows Esc was handled; the toml it writes keeps 300 across
        // Host.load.
        assertTrue(mc.key(256));

        assertTrue(mc.screen instanceof ModListScreen);
        Host.load();
        assertEquals(300, Config.MAX_BLOCKS.get());
    }

    @Test
    void thePresetButtonOpensThePresetListOnceScrolledIntoView() throws Exception {
        Minecraft mc = open();
        Screen settings = mc.screen;

        mc.press("破壊プリセットを編集");
        // Before scrolling, the preset button is hidden and pressing it leaves the settings screen
        // open.
        assertSame(settings, mc.screen);

        mc.scroll(200, 100, -100);
        mc.press("破壊プリセットを編集");
        assertNotNull(Host.widget(mc, "新しいプリセット"));
    }

    private static Minecraft open() throws Exception {
        return Host.settings(Host.start());
    }

    /** 1tick破壊数, 最大ブロック数, 破壊範囲, リーチ追加. */
    private static List<EditBox> boxes(Minecraft mc) {
        return mc.screen.m_6702_().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
    }

    /** Clicks the box, clears it with Backspace and types the text. */
    private static void enter(Minecraft mc, int index, String text) {
        EditBox box = boxes(mc).get(index);
        mc.click(box.m_252754_() + box.m_5711_() / 2.0, box.m_252907_() + box.m_93694_() / 2.0);
        for (int i = box.m_94155_().length(); i > 0; i--) mc.key(259);
        mc.type(text);
    }

    private static void assertShown(boolean shown, AbstractWidget widget) {
        assertEquals(shown, widget.f_93624_);
        assertEquals(shown, widget.f_93623_);
    }
}
