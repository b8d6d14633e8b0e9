// Stand-in for Minecraft 1.20.1's BlockPos (not the game's code): an immutable block position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }
}
