// Stand-in for Minecraft 1.20.1's Direction (not the game's code): the six block faces.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The direction nearest the vector. */
    public static Direction m_122372_(float x, float y, float z) {
        Direction nearest = NORTH;
        float best = -Float.MAX_VALUE;
        for (Direction d : values()) {
            float dot = x * d.x + y * d.y + z * d.z;
            if (dot > best) {
                best = dot;
                nearest = d;
            }
        }
        return nearest;
    }
}
