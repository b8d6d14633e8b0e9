// Stand-in for Minecraft 1.20.1's ItemStack (not the game's code).
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean m_41619_() {
        return item == Item.AIR;
    }
}
