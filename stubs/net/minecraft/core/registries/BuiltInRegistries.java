// Stand-in for Minecraft 1.20.1's BuiltInRegistries (not the game's code): the block registry.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BuiltInRegistries {
    public static final Registry<Block> f_256975_ = new Registry<>();

    static {
        // Loads Blocks, which fills the registry, so that it is never seen empty.
        Blocks.bootstrap();
    }
}
