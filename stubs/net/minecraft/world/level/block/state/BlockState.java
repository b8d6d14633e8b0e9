// Stand-in for Minecraft 1.20.1's BlockState (not the game's code): a block's one state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block);
        return id != null && id.m_135815_().endsWith(tag.pathSuffix());
    }
}
