// Plays the host (Minecraft and Forge, through the stand-in in stubs/): loads the mod, builds a tree,
// switches the chopper on from the pause menu, left-clicks the bottom log and ticks until the run ends.
package com.cyvira.example;

import java.util.Map;
import java.util.TreeMap;

import com.cyvira.cyvira_mod.ClientEvents;
import com.cyvira.cyvira_mod.CyviraMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.ModLoader;

public class ChopExample {
    public static void main(String[] args) throws Exception {
        // The mod is loaded before the level, player and screens exist, the same order Host.load
        // uses.
        Minecraft mc = new Minecraft();
        ModLoader.load(CyviraMod.class, ClientEvents.class);

        ClientLevel level = new ClientLevel();
        // A 7 by 7 floor of 49 f_50493_ blocks at y 63; in ChoppingTest a block of this kind under
        // a trunk is left standing.
        for (int x = -3; x <= 3; x++)
            for (int z = -3; z <= 3; z++) set(level, x, 63, z, Blocks.f_50493_);
        for (int y = 64; y <= 68; y++) set(level, 0, y, 0, Blocks.OAK_LOG);
        // Leaves cover x and z from -2 to 2 over y 66 to 69, minus the trunk column below 69 and
        // the four corners where |x|+|z| is 4: 20 columns of 4 plus 1 above the trunk, 81 leaves.
        for (int x = -2; x <= 2; x++)
            for (int y = 66; y <= 69; y++)
                for (int z = -2; z <= 2; z++)
                    if ((x != 0 || z != 0 || y == 69) && Math.abs(x) + Math.abs(z) < 4) set(level, x, y, z, Blocks.OAK_LEAVES);
        set(level, 1, 64, 0, Blocks.f_50069_);
        Map<String, Integer> before = count(level);

        mc.f_91073_ = level;
        // The player stands west of the trunk, 2 from its centre (x -1.5 against 0.5), matching
        // the WEST face given in the click.
        mc.f_91074_ = new LocalPlayer(level, -1.5D, 64.0D, 0.5D);
        // ChoppingTest shows no run starts while f_35937_ is false.
        mc.f_91074_.m_150110_().f_35937_ = true;
        mc.f_91072_ = new MultiPlayerGameMode();
        System.out.println("world: " + before);

        mc.m_91152_(new PauseScreen());
        mc.press("木こり:OFF");
        System.out.println("pause menu toggle pressed: " + mc.screen.m_6702_().stream()
                .map(w -> ((AbstractWidget) w).m_6035_().getString()).toList());
        // The pause menu is closed before the click, as Host.chopperOn does.
        mc.m_91152_(null);

        mc.f_91072_.m_105269_(new BlockPos(0, 64, 0), Direction.WEST);
        int ticks = 0;
        // A run raises BLOCK_REACH to 4.5 plus the reach bonus (10004.5 by default) and drops it
        // back to 4.5 when it ends; the 400-tick cap stops the loop if that never happens.
        while (ticks < 400 && mc.f_91074_.m_21051_(ForgeMod.BLOCK_REACH.get()).getValue() > 4.5D) {
            mc.tick();
            ticks++;
        }

        Map<String, Integer> after = count(level);
        Map<String, Integer> broken = new TreeMap<>();
        // Only ids whose count fell are kept; an id missing from after counts as 0, so 5 logs
        // before and none after gives minecraft:oak_log=5.
        before.forEach((id, n) -> {
            if (n - after.getOrDefault(id, 0) > 0) broken.put(id, n - after.getOrDefault(id, 0));
        });
        System.out.printf("run over after %d ticks; player at %.1f %.1f %.1f%n", ticks,
                mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_());
        System.out.println("broken: " + broken);
        System.out.println("remaining: " + after);
    }

    private static void set(ClientLevel level, int x, int y, int z, Block block) {
        level.setBlock(new BlockPos(x, y, z), block.m_49966_());
    }

    private static Map<String, Integer> count(ClientLevel level) {
        Map<String, Integer> counts = new TreeMap<>();
        for (BlockState state : level.blocks().values()) {
            counts.merge(BuiltInRegistries.f_256975_.m_7981_(state.m_60734_()).toString(), 1, Integer::sum);
        }
        return counts;
    }
}
