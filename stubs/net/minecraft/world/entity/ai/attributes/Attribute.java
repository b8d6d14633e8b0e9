// Stand-in for Minecraft 1.20.1's Attribute (not the game's code): an attribute's identity.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
