// Stand-in for Minecraft 1.20.1's Checkbox (not the game's code): a click flips it.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * Unlike Minecraft's, this checkbox ignores Enter and Space; only a click flips it.
 */
public class Checkbox extends AbstractWidget {
    private boolean selected;

    public Checkbox(int x, int y, int width, int height, Component message, boolean selected) {
        super(x, y, width, height, message);
        this.selected = selected;
    }

    public void m_5691_() {
        selected = !selected;
    }

    public boolean m_93840_() {
        return selected;
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        m_5691_();
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }
}
