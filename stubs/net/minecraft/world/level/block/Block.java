// Stand-in for Minecraft 1.20.1's Block (not the game's code): one state, a name from its id, an item.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    /** Host: whether the block stops a moving player. */
    public final boolean collides;
    /** Host: whether the block is one of the air kinds. */
    public final boolean air;
    private final BlockState defaultState = new BlockState(this);
    private final Item item;

    public Block(boolean collides, boolean air) {
        this.collides = collides;
        this.air = air;
        this.item = air ? Item.AIR : new Item();
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    /** The name, from the id's path: oak_log is "Oak Log". */
    public Component m_49954_() {
        StringBuilder name = new StringBuilder();
        for (String word : BuiltInRegistries.f_256975_.m_7981_(this).m_135815_().split("_")) {
            if (name.length() > 0) name.append(' ');
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return Component.m_237113_(name.toString());
    }

    public Item m_5456_() {
        return item;
    }
}
