// Stand-in for Minecraft 1.20.1's GuiGraphics (not the game's code): nothing is drawn, every call is a no-op.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public void m_280653_(Font font, Component text, int x, int y, int color) {
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
    }

    public void m_280488_(Font font, String text, int x, int y, int color) {
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
    }

    public void m_280618_() {
    }

    public void m_280480_(ItemStack stack, int x, int y) {
    }

    public void m_280557_(Font font, Component text, int x, int y) {
    }
}
