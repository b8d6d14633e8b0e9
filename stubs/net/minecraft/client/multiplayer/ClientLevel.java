// Stand-in for Minecraft 1.20.1's ClientLevel (not the game's code): a sparse map of block states.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ClientLevel {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public boolean m_5776_() {
        return true;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /** True when no block that collides overlaps the box. */
    public boolean m_45756_(LocalPlayer player, AABB box) {
        for (Map.Entry<BlockPos, BlockState> entry : blocks.entrySet()) {
            BlockPos pos = entry.getKey();
            if (entry.getValue().m_60734_().collides
                    && box.minX() < pos.m_123341_() + 1 && box.maxX() > pos.m_123341_()
                    && box.minY() < pos.m_123342_() + 1 && box.maxY() > pos.m_123342_()
                    && box.minZ() < pos.m_123343_() + 1 && box.maxZ() > pos.m_123343_()) {
                return false;
            }
        }
        return true;
    }

    /** Host: puts a block; air clears the position. */
    public void setBlock(BlockPos pos, BlockState state) {
        if (state.m_60734_().air) blocks.remove(pos);
        else blocks.put(pos, state);
    }

    /** Host: every position that holds a block other than air. */
    public Map<BlockPos, BlockState> blocks() {
        return Map.copyOf(blocks);
    }
}
