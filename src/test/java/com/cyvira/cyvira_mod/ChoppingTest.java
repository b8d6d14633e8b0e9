/*
 * Tests for the chopping run that a click starts while the pause-menu 木こり toggle is ON. Whether a
 * run is going is read from the player's BLOCK_REACH attribute, 10004.5 during a run and 4.5
 * otherwise, so the loops tick until it drops. Each test places blocks with put, sets Config
 * values before chopperOn, clicks, then checks which positions are left in level.blocks(), where
 * the player stands, and the toggle label, which a finished run turns OFF.
 */
package com.cyvira.cyvira_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;

import org.junit.jupiter.api.Test;

class ChoppingTest {
    @Test
    void thePauseMenuAddsTheRowAndTheToggleFlips() throws Exception {
        Minecraft mc = Host.pause(Host.world());
        AbstractWidget quit = Host.widget(mc, "Save and Quit to Title");
        AbstractWidget stop = Host.widget(mc, "破壊を停止");
        AbstractWidget toggle = Host.widget(mc, "木こり:");

        // The stop and toggle buttons sit 5 below the quit button, 100 wide each; the toggle
        // starts 105 to the right, its width plus a 5 gap.
        int y = quit.m_252907_() + quit.m_93694_() + 5;
        assertEquals(List.of(quit.m_252754_(), y, 100), List.of(stop.m_252754_(), stop.m_252907_(), stop.m_5711_()));
        assertEquals(List.of(quit.m_252754_() + 105, y, 100),
                List.of(toggle.m_252754_(), toggle.m_252907_(), toggle.m_5711_()));
        assertEquals("木こり:OFF", toggle.m_6035_().getString());

        mc.press("木こり:OFF");
        assertEquals("木こり:ON", toggle.m_6035_().getString());
        assertEquals("木こり:ON", Host.toggle(mc));
        mc.press("木こり:ON");
        assertEquals("木こり:OFF", Host.toggle(mc));
    }

    @Test
    void aClickChopsTheConnectedTreeNearestFirst() throws Exception {
        Minecraft mc = Host.world();
        Set<BlockPos> tree = new HashSet<>();
        // A 3-log trunk, a 6-log branch at y 66, a 3 by 3 leaf layer at y 67, and a leaf at
        // (3,66,2) that touches the leaf at (2,67,1) only at a corner, so its loss shows corner
        // neighbours count as connected.
        for (int y = 64; y <= 66; y++) tree.add(put(mc, 1, y, 0, Blocks.OAK_LOG));
        for (int x = 2; x <= 7; x++) tree.add(put(mc, x, 66, 0, Blocks.OAK_LOG));
        for (int x = 0; x <= 2; x++) {
            for (int z = -1; z <= 1; z++) tree.add(put(mc, x, 67, z, Blocks.OAK_LEAVES));
        }
        tree.add(put(mc, 3, 66, 2, Blocks.OAK_LEAVES));
        // These stay: two blocks of other kinds below the trunk, and a log at (-1,62,0) that only
        // corners the untouched block at (0,63,0).
        Set<BlockPos> rest = Set.of(put(mc, 1, 63, 0, Blocks.f_50493_), put(mc, 0, 63, 0, Blocks.f_50069_),
                put(mc, -1, 62, 0, Blocks.OAK_LOG));
        Host.chopperOn(mc);

        click(mc, 1, 64, 0);
        // 10004.5 is the 4.5 base plus the default reach bonus of 10000.0.
        assertEquals(10004.5, reach(mc));
        // After every tick, each block broken in that tick must be no farther from the player than
        // any tree block still standing.
        for (int t = 0; t < 200 && reach(mc) > 4.5; t++) {
            Set<BlockPos> broken = standing(mc, tree);
            mc.tick();
            Set<BlockPos> left = standing(mc, tree);
            broken.removeAll(left);
            for (BlockPos b : broken) {
                for (BlockPos r : left) assertTrue(distance(mc, b) <= distance(mc, r), b + " before " + r);
            }
        }

        assertEquals(rest, mc.f_91073_.blocks().keySet());
        assertTrue(mc.f_91074_.m_20185_() > 1.5, "moved toward the branch");
        assertEquals(4.5, reach(mc));
        assertEquals("木こり:OFF", Host.toggle(mc));
    }

    @Test
    void theStopButtonEndsTheRunAndKeepsTheToggleOn() throws Exception {
        Minecraft mc = Host.world();
        for (int y = 64; y < 68; y++) {
            for (int x = 1; x <= 2; x++) {
                for (int z = 0; z <= 1; z++) put(mc, x, y, z, Blocks.OAK_LOG);
            }
        }
        Host.chopperOn(mc);
        // 16 logs; the click removes the clicked one and one tick at the default 5 per tick takes
        // 5 more, leaving the 10 counted after 破壊を停止.
        click(mc, 1, 64, 0);
        mc.tick();

        Host.pause(mc).press("破壊を停止");
        int left = mc.f_91073_.blocks().size();
        ticks(mc, 5);

        assertEquals(10, left);
        assertEquals(left, mc.f_91073_.blocks().size());
        assertEquals(4.5, reach(mc));
        assertEquals("木こり:ON", Host.toggle(mc));
    }

    @Test
    void blocksPerTickIsTheNumberBrokenEachTick() throws Exception {
        Minecraft mc = layer();
        Config.BLOCKS_PER_TICK.set(2);
        Host.chopperOn(mc);
        click(mc, 0, 63, 0);

        List<Integer> sizes = new ArrayList<>();
        for (int t = 0; t < 4; t++) {
            mc.tick();
            sizes.add(mc.f_91073_.blocks().size());
        }
        // 9 logs: the click takes the clicked one and each tick 2, so 9 - 1 - 2 = 6 after the
        // first tick, then 4, 2 and 0.
        assertEquals(List.of(6, 4, 2, 0), sizes);
    }

    @Test
    void withAutoMoveOffTargetsOutOfReachAreDropped() throws Exception {
        Minecraft mc = Host.world();
        // Block centres sit at x + 0.5, so from the player at (0.5, 64, 0.5) the log at x 4 is
        // about 4.03 away, within the default 4.5, and the one at x 5 about 5.02; with AUTO_MOVE
        // off the player stays and x 5 to 8 remain.
        for (int x = 1; x <= 8; x++) put(mc, x, 64, 0, Blocks.OAK_LOG);
        Config.AUTO_MOVE.set(false);
        Host.chopperOn(mc);

        click(mc, 1, 64, 0);
        ticks(mc, 20);

        Set<BlockPos> far = new HashSet<>();
        for (int x = 5; x <= 8; x++) far.add(new BlockPos(x, 64, 0));
        assertEquals(far, mc.f_91073_.blocks().keySet());
        assertEquals(0.5, mc.f_91074_.m_20185_());
        assertEquals(4.5, reach(mc));
        assertEquals("木こり:OFF", Host.toggle(mc));
    }

    @Test
    void maxBlocksCapsARun() throws Exception {
        Minecraft mc = layer();
        Config.MAX_BLOCKS.set(3);
        Host.chopperOn(mc);

        click(mc, 0, 63, 0);
        ticks(mc, 20);

        // Three of the 9 go in all, the clicked one counted, and reaching the cap ends the run and
        // turns the toggle OFF.
        assertEquals(6, mc.f_91073_.blocks().size());
        assertEquals("木こり:OFF", Host.toggle(mc));
    }

    @Test
    void onlyALinkedPresetPullsInTheOtherEnabledPresets() throws Exception {
        Minecraft mc = Host.world();
        PresetManager.getPresets().get(0).linked = true;
        PresetManager.createPreset("石").blocks.add("minecraft:stone");
        PresetManager.Preset dirt = PresetManager.createPreset("土");
        dirt.blocks.add("minecraft:dirt");
        dirt.enabled = false;
        put(mc, 1, 64, 0, Blocks.OAK_LOG);
        put(mc, 2, 64, 0, Blocks.f_50069_);
        put(mc, 3, 64, 0, Blocks.OAK_LOG);
        Set<BlockPos> rest = Set.of(put(mc, 1, 64, 1, Blocks.f_50493_), put(mc, 1, 64, 2, Blocks.OAK_LOG),
                put(mc, 2, 64, -3, Blocks.OAK_LOG));
        put(mc, 1, 64, -2, Blocks.f_50069_);

        Host.chopperOn(mc);
        // The first click starts from the f_50069_ at (1,64,-2); the log at (2,64,-3), touching it
        // along an edge, stays, so that run does not spread to logs.
        click(mc, 1, 64, -2);
        ticks(mc, 5);
        // The first run ended and turned the toggle OFF, so it is switched on again.
        Host.chopperOn(mc);
        // This log falls under the linked preset 0, so the run also takes the f_50069_ at (2,64,0)
        // and the log beyond it; the f_50493_ at (1,64,1) stays and cuts off the log at (1,64,2).
        click(mc, 1, 64, 0);
        ticks(mc, 5);

        assertEquals(rest, mc.f_91073_.blocks().keySet());
    }

    @Test
    void nothingStartsForASurvivalPlayerAToggleOffOrABlockNoEnabledPresetMatches() throws Exception {
        Minecraft mc = Host.world();
        PresetManager.Preset stone = PresetManager.createPreset("石");
        stone.blocks.add("minecraft:stone");
        stone.enabled = false;
        for (int y = 64; y <= 66; y++) put(mc, 1, y, 0, Blocks.OAK_LOG);
        put(mc, 2, 64, 0, Blocks.f_50069_);
        Host.chopperOn(mc);

        mc.f_91074_.m_150110_().f_35937_ = false;
        noRun(mc, 1, 64, 0);
        assertEquals(4, mc.f_91073_.blocks().size());

        mc.f_91074_.m_150110_().f_35937_ = true;
        noRun(mc, 2, 64, 0);
        // No enabled preset matches the f_50069_ block, so the click removes just that block, no
        // run starts, and the toggle stays ON.
        assertEquals(3, mc.f_91073_.blocks().size());
        assertEquals("木こり:ON", Host.toggle(mc));

        mc.press("木こり:ON");
        noRun(mc, 1, 64, 0);
        assertEquals(2, mc.f_91073_.blocks().size());
    }

    private static Minecraft layer() throws Exception {
        Minecraft mc = Host.world();
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) put(mc, x, 63, z, Blocks.OAK_LOG);
        }
        return mc;
    }

    private static void noRun(Minecraft mc, int x, int y, int z) {
        click(mc, x, y, z);
        // Reach still at 4.5 right after the click means no run began.
        assertEquals(4.5, reach(mc));
        ticks(mc, 3);
    }

    private static BlockPos put(Minecraft mc, int x, int y, int z, Block block) {
        Host.set(mc, x, y, z, block);
        return new BlockPos(x, y, z);
    }

    private static void click(Minecraft mc, int x, int y, int z) {
        mc.f_91072_.m_105269_(new BlockPos(x, y, z), Direction.UP);
    }

    private static void ticks(Minecraft mc, int n) {
        for (int i = 0; i < n; i++) mc.tick();
    }

    private static double reach(Minecraft mc) {
        return mc.f_91074_.m_21051_(ForgeMod.BLOCK_REACH.get()).getValue();
    }

    private static Set<BlockPos> standing(Minecraft mc, Set<BlockPos> of) {
        Set<BlockPos> set = new HashSet<>(of);
        set.retainAll(mc.f_91073_.blocks().keySet());
        return set;
    }

    private static double distance(Minecraft mc, BlockPos p) {
        double dx = p.m_123341_() + 0.5 - mc.f_91074_.m_20185_();
        double dy = p.m_123342_() + 0.5 - mc.f_91074_.m_20186_();
        double dz = p.m_123343_() + 0.5 - mc.f_91074_.m_20189_();
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
