// Stand-in for Minecraft 1.20.1's Blocks (not the game's code): the blocks, registered in this order.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Blocks {
    /**
     * The game builds each block from block properties and uses dedicated classes such as
     * AirBlock, LeavesBlock and FlowerPotBlock, while this stub makes every block a plain Block or
     * a bare subclass from two flags.
     */
    public static final Block f_50016_ = register("air", new Block(false, true));
    /**
     * The game registers void_air and cave_air much later, after most other blocks, so this
     * registration order differs from the game's.
     */
    public static final Block f_50626_ = register("void_air", new Block(false, true));
    public static final Block f_50627_ = register("cave_air", new Block(false, true));
    public static final Block f_50069_ = register("stone", new Block(true, false));
    public static final Block f_152550_ = register("deepslate", new Block(true, false));
    public static final Block f_152496_ = register("tuff", new Block(true, false));
    public static final Block f_50440_ = register("grass_block", new Block(true, false));
    public static final Block f_50493_ = register("dirt", new Block(true, false));
    public static final Block f_49992_ = register("sand", new Block(true, false));
    public static final Block f_49993_ = register("red_sand", new Block(true, false));
    public static final Block f_49994_ = register("gravel", new Block(true, false));
    public static final Block f_50129_ = register("clay", new Block(true, false));
    public static final Block f_50134_ = register("netherrack", new Block(true, false));
    public static final Block f_50135_ = register("soul_sand", new Block(true, false));
    public static final Block f_50136_ = register("soul_soil", new Block(true, false));
    public static final Block f_50259_ = register("end_stone", new Block(true, false));
    public static final Block f_50752_ = register("bedrock", new Block(true, false));
    public static final Block f_50257_ = register("end_portal", new Block(true, false));
    public static final Block f_50258_ = register("end_portal_frame", new Block(true, false));
    public static final Block f_50272_ = register("command_block", new Block(true, false));
    public static final Block f_50447_ = register("repeating_command_block", new Block(true, false));
    public static final Block f_50448_ = register("chain_command_block", new Block(true, false));
    public static final Block f_50035_ = register("fern", new TallGrassBlock());
    public static final Block f_50360_ = register("large_fern", new Block(false, false));

    // Host content beside the blocks the mod names.
    public static final Block OAK_LOG = register("oak_log", new Block(true, false));
    public static final Block BIRCH_LOG = register("birch_log", new Block(true, false));
    public static final Block SPRUCE_LOG = register("spruce_log", new Block(true, false));
    public static final Block DARK_OAK_LOG = register("dark_oak_log", new Block(true, false));
    public static final Block OAK_LEAVES = register("oak_leaves", new Block(true, false));
    public static final Block BIRCH_LEAVES = register("birch_leaves", new Block(true, false));
    public static final Block SPRUCE_LEAVES = register("spruce_leaves", new Block(true, false));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(true, false));
    public static final Block DARK_OAK_PLANKS = register("dark_oak_planks", new Block(true, false));
    public static final Block COBBLESTONE = register("cobblestone", new Block(true, false));
    public static final Block GLASS = register("glass", new Block(true, false));
    public static final Block COAL_ORE = register("coal_ore", new Block(true, false));
    public static final Block IRON_ORE = register("iron_ore", new Block(true, false));
    public static final Block REDSTONE_ORE = register("redstone_ore", new Block(true, false));
    /**
     * Minecraft 1.20.1 registers this block under the id grass and has no short_grass id.
     */
    public static final Block SHORT_GRASS = register("short_grass", new TallGrassBlock());
    public static final Block DANDELION = register("dandelion", new FlowerBlock());
    public static final Block POPPY = register("poppy", new FlowerBlock());
    public static final Block POTTED_POPPY = register("potted_poppy", new Block(true, false));
    public static final Block WALL_TORCH = register("wall_torch", new Block(true, false));

    private static Block register(String path, Block block) {
        return BuiltInRegistries.f_256975_.register(new ResourceLocation("minecraft", path), block);
    }

    /** Host: loading this class registers the blocks. */
    public static void bootstrap() {
    }
}
