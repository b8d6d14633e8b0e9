// Stand-in for Minecraft 1.20.1's GuiEventListener (not the game's code): input a screen or widget may take.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean m_5534_(char c, int modifiers) {
        return false;
    }

    default boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    /** Host: told when the screen gives or takes the focus. */
    default void setFocused(boolean focused) {
    }
}
