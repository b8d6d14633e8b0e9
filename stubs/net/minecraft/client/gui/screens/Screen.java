// Stand-in for Minecraft 1.20.1's Screen (not the game's code): its widgets, focus and input routing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Scrolling is not passed to any child here, so m_6050_ always gives false; Minecraft's Screen
 * hands it to the child under the pointer.
 */
public class Screen implements GuiEventListener {
    private static final int KEY_ESCAPE = 256;

    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;
    protected final Component f_96539_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** Host: what Minecraft does on opening the screen; ends by posting ScreenEvent.Init.Post. */
    public void setUp(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_169413_();
        m_264313_(null);
        m_7856_();
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children, this::m_142416_));
    }

    protected void m_7856_() {
    }

    protected void m_169413_() {
        children.clear();
    }

    protected <T extends GuiEventListener> T m_142416_(T widget) {
        children.add(widget);
        return widget;
    }

    public List<? extends GuiEventListener> m_6702_() {
        return children;
    }

    public void m_264313_(GuiEventListener listener) {
        if (focused != null) focused.setFocused(false);
        focused = listener;
        if (listener != null) listener.setFocused(true);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : List.copyOf(children)) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                if (children.contains(child)) m_264313_(child);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape always closes here, while Minecraft's Screen first asks shouldCloseOnEsc, and it
        // also moves focus on Tab and the arrow keys, which this stub does not.
        if (keyCode == KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        return focused != null && focused.m_5534_(c, modifiers);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (GuiEventListener child : children) {
            if (child instanceof AbstractWidget widget) widget.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    public void m_280273_(GuiGraphics graphics) {
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }
}
