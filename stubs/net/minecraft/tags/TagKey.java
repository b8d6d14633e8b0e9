// Stand-in for Minecraft 1.20.1's TagKey (not the game's code): a tag holds the ids whose path ends so.
package net.minecraft.tags;

public record TagKey<T>(String pathSuffix) {
}
