// Stand-in for Minecraft 1.20.1's client (not the game's code): the one instance, its world and screen, ticks and input.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final int GUI_WIDTH = 427;
    private static final int GUI_HEIGHT = 240;

    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public MultiPlayerGameMode f_91072_;
    public final Font f_91062_ = new Font();
    /** Host: the open screen, or null. */
    public Screen screen;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public void m_91152_(Screen next) {
        screen = next;
        if (next != null) next.setUp(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** Host: one client tick. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91074_ != null) f_91074_.travel();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Host: a left click at a point of the open screen. */
    public boolean click(double x, double y) {
        return screen != null && screen.m_6375_(x, y, 0);
    }

    /** Host: a left click on the centre of the open screen's first widget with this label. */
    public boolean press(String label) {
        if (screen != null) {
            for (GuiEventListener child : screen.m_6702_()) {
                if (child instanceof AbstractWidget w && w.m_6035_().getString().equals(label)) {
                    return click(w.m_252754_() + w.m_5711_() / 2.0, w.m_252907_() + w.m_93694_() / 2.0);
                }
            }
        }
        throw new IllegalArgumentException("no widget labelled " + label);
    }

    /** Host: typed characters, delivered to the open screen. */
    public void type(String text) {
        for (char c : text.toCharArray()) screen.m_5534_(c, 0);
    }

    /** Host: a key press (GLFW key code), delivered to the open screen. */
    public boolean key(int keyCode) {
        return screen.m_7933_(keyCode, 0, 0);
    }

    /** Host: the mouse wheel at a point of the open screen. */
    public boolean scroll(double x, double y, double delta) {
        return screen.m_6050_(x, y, delta);
    }
}
