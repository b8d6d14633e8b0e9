// Stand-in for Minecraft 1.20.1's Item (not the game's code).
package net.minecraft.world.item;

public class Item {
    /** Host: the item of the air blocks. */
    public static final Item AIR = new Item();
}
