// Stand-in for Forge's ForgeMod (not Forge's code): the block reach attribute.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.Attribute;

public class ForgeMod {
    private static final Attribute BLOCK_REACH_ATTRIBUTE = new Attribute();
    public static final Supplier<Attribute> BLOCK_REACH = () -> BLOCK_REACH_ATTRIBUTE;
}
