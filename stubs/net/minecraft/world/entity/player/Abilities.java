// Stand-in for Minecraft 1.20.1's Abilities (not the game's code): creative's instant build, set by the host.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
