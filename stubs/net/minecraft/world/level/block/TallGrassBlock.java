// Stand-in for Minecraft 1.20.1's TallGrassBlock (not the game's code).
package net.minecraft.world.level.block;

public class TallGrassBlock extends Block {
    public TallGrassBlock() {
        super(false, false);
    }
}
