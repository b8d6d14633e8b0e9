// Stand-in for Minecraft 1.20.1's Font (not the game's code): nothing is drawn.
package net.minecraft.client.gui;

public class Font {
}
