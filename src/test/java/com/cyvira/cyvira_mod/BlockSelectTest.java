/*
 * Tests for the preset block-selection screen, reached from the preset list's 編集 or 新しいプリセット
 * button. Tiles are told apart from other widgets by a ':' in their label, the block's registry
 * id; the tests press tiles, type into the search field and scroll the grid, then check tile order
 * and positions, the preset's blocks list and the saved presets file. One test switches the
 * chopper on to show a #GRASS_ALL preset breaking the blocks it covers and sparing a neighbour.
 */
package com.cyvira.cyvira_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class BlockSelectTest {
    /** Opens the preset list, then presses the button. */
    private static Minecraft open(Minecraft mc, String button) {
        Host.presets(mc).press(button);
        return mc;
    }

    /** The block tiles on screen, in widget order. */
    private static List<AbstractWidget> tiles(Minecraft mc) {
        List<AbstractWidget> tiles = new ArrayList<>();
        for (GuiEventListener c : mc.screen.m_6702_()) {
            if (c instanceof AbstractWidget w && w.m_6035_().getString().contains(":")) tiles.add(w);
        }
        return tiles;
    }

    private static String paths(Minecraft mc) {
        List<String> paths = new ArrayList<>();
        for (AbstractWidget w : tiles(mc)) paths.add(w.m_6035_().getString().replace("minecraft:", ""));
        return String.join(" ", paths);
    }

    @Test
    void editShowsTheTilesAndATileClickTogglesItsBlock() throws Exception {
        Minecraft mc = open(Host.start(), "編集");
        // The list is read once and checked after each press, so the screen changes this same list
        // rather than replacing it.
        List<String> blocks = PresetManager.getPresets().get(0).blocks;

        assertEquals(33, tiles(mc).size());
        for (AbstractWidget t : tiles(mc)) {
            String id = t.m_6035_().getString();
            assertFalse(id.endsWith("air") || id.contains("potted_") || id.contains("wall_"), id);
            // Every tile's top is at least 84 and its top plus 34 at most 215, so no tile reaches
            // outside that band.
            assertTrue(t.m_252907_() >= 84 && t.m_252907_() + 34 <= 215, id);
        }
        // A first press adds the id and saves the presets file; the second press removes it and
        // saves again.
        mc.press("minecraft:oak_log");
        assertTrue(blocks.contains("minecraft:oak_log"));
        assertTrue(Host.read(Host.PRESETS).contains("minecraft:oak_log"));
        mc.press("minecraft:oak_log");
        assertFalse(blocks.contains("minecraft:oak_log"));
        assertFalse(Host.read(Host.PRESETS).contains("minecraft:oak_log"));

        mc.press("戻る");
        assertNotNull(Host.widget(mc, "新しいプリセット"));
    }

    @Test
    void searchKeepsIdOrNameMatchesAndGoesBackToTheTop() throws Exception {
        Minecraft mc = open(Host.start(), "編集");
        mc.scroll(213, 150, -10);
        mc.click(213, 35);

        mc.type("minecraft:oak_");
        // dark_oak_log is not a hit: its id has dark_ between minecraft: and oak_, so the typed
        // text does not occur in it.
        assertEquals("oak_log oak_planks oak_leaves", paths(mc));
        // 14 Backspaces erase the 14 characters of minecraft:oak_.
        for (int i = 0; i < 14; i++) mc.key(259);
        // Ids hold no spaces, so both hits for oak log come from matching block names.
        mc.type("oak log");
        assertEquals("oak_log dark_oak_log", paths(mc));
    }

    @Test
    void aDangerousBlockIsAddedOnlyOnYesAndBothAnswersComeBack() throws Exception {
        Minecraft mc = open(Host.start(), "編集");
        Screen select = mc.screen;
        List<String> blocks = PresetManager.getPresets().get(0).blocks;

        // Pressing this tile opens a different screen instead of adding the block; いいえ returns to
        // the very same selection screen with nothing added.
        mc.press("minecraft:stone");
        assertNotSame(select, mc.screen);
        mc.press("いいえ");
        assertSame(select, mc.screen);
        assertFalse(blocks.contains("minecraft:stone"));

        mc.press("minecraft:stone");
        mc.press("はい");
        assertSame(select, mc.screen);
        assertTrue(blocks.contains("minecraft:stone"));
        assertTrue(Host.read(Host.PRESETS).contains("minecraft:stone"));
    }

    @Test
    void tagButtonsToggleTheirTokenAndGrassAllTakesGrassFernsAndFlowers() throws Exception {
        Minecraft mc = open(Host.world(), "新しいプリセット");
        List<String> blocks = PresetManager.getPresets().get(1).blocks;
        // Each tag button reads ＋ while off and ✓ while on and toggles one token in blocks; every
        // pair starts and ends with an empty list, so Map.of's unordered iteration does not
        // matter.
        Map.of("木全種類", "#WOOD_ALL", "葉全種類", "#LEAVES_ALL", "草全種類", "#GRASS_ALL").forEach((tag, token) -> {
            mc.press("＋ " + tag);
            assertEquals(List.of(token), blocks);
            mc.press("✓ " + tag);
            assertEquals(List.of(), blocks);
        });
        mc.press("＋ 草全種類");
        mc.press("戻る");

        Host.chopperOn(mc);
        Block[] grass = {Blocks.SHORT_GRASS, Blocks.f_50035_, Blocks.f_50360_, Blocks.DANDELION, Blocks.POPPY};
        // The five blocks of the grass array stand in a row along z at x 1, with an f_50069_ block
        // at z 5 touching the last one.
        for (int z = 0; z < grass.length; z++) Host.set(mc, 1, 64, z, grass[z]);
        Host.set(mc, 1, 64, 5, Blocks.f_50069_);
        mc.f_91072_.m_105269_(new BlockPos(1, 64, 0), Direction.EAST);
        for (int i = 0; i < 5; i++) mc.tick();

        // All five positions now hold f_50016_, while the f_50069_ at z 5 is unchanged.
        for (int z = 0; z < grass.length; z++) assertEquals(Blocks.f_50016_, Host.at(mc, 1, 64, z));
        assertEquals(Blocks.f_50069_, Host.at(mc, 1, 64, 5));
    }

    @Test
    void tilesRunByCategoryThenSubcategoryThenPath() throws Exception {
        assertEquals("cobblestone end_stone stone deepslate tuff netherrack clay dirt grass_block gravel"
                + " red_sand sand soul_sand oak_log oak_planks spruce_log birch_log dark_oak_log dark_oak_planks"
                + " oak_leaves spruce_leaves birch_leaves dandelion fern large_fern poppy short_grass glass coal_ore"
                + " iron_ore redstone_ore bedrock chain_command_block", paths(open(Host.start(), "編集")));
    }

    @Test
    void theWheelScrollsOnlyOverTheGridAndWithinItsBounds() throws Exception {
        Minecraft mc = open(Host.start(), "編集");
        // A wheel event at y 70, above the grid's top row at 84, is not handled and moves nothing.
        assertFalse(mc.scroll(213, 70, -10));
        assertEquals(84, tiles(mc).get(0).m_252907_());

        // Scrolling past the end stops at the last page: 27 tiles from y 101 to 175, ending with
        // soul_soil; scrolling back by 10 returns to cobblestone at 84.
        assertTrue(mc.scroll(213, 150, -10));
        List<AbstractWidget> tiles = tiles(mc);
        assertEquals(27, tiles.size());
        assertEquals(101, tiles.get(0).m_252907_());
        assertTrue(paths(mc).endsWith(" soul_soil"));
        assertEquals(175, tiles.get(26).m_252907_());

        mc.scroll(213, 150, 10);
        assertTrue(paths(mc).startsWith("cobblestone"));
        assertEquals(84, tiles(mc).get(0).m_252907_());
    }
}
