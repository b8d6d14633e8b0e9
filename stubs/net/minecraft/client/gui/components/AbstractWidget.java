// Stand-in for Minecraft 1.20.1's AbstractWidget (not the game's code): bounds, label, state and clicks.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
    /**
     * The position is fixed here, while Minecraft's widget can be moved with setX and setY.
     */
    private final int x;
    private final int y;
    protected int f_93618_;
    protected int f_93619_;
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    private Component message;
    private boolean hovered;
    private boolean focused;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    public int m_252754_() {
        return x;
    }

    public int m_252907_() {
        return y;
    }

    public int m_5711_() {
        return f_93618_;
    }

    public int m_93694_() {
        return f_93619_;
    }

    public Component m_6035_() {
        return message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public boolean m_198029_() {
        return hovered || focused;
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        hovered = isInside(mouseX, mouseY);
        m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    protected abstract void m_168797_(NarrationElementOutput output);

    protected void m_168802_(NarrationElementOutput output) {
    }

    public void m_5716_(double mouseX, double mouseY) {
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93623_ || !f_93624_ || button != 0 || !isInside(mouseX, mouseY)) return false;
        // A valid click runs m_5716_ with no click sound, where Minecraft's AbstractWidget plays
        // one first.
        m_5716_(mouseX, mouseY);
        return true;
    }

    private boolean isInside(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
    }
}
