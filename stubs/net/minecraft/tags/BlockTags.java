// Stand-in for Minecraft 1.20.1's BlockTags (not the game's code): logs and leaves.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13106_ = new TagKey<>("_log");
    public static final TagKey<Block> f_13035_ = new TagKey<>("_leaves");
}
