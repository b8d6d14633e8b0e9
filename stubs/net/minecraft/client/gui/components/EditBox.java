// Stand-in for Minecraft 1.20.1's EditBox (not the game's code): a one-line text field with a responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private static final int KEY_BACKSPACE = 259;

    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        changed();
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public String m_94155_() {
        return value;
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) m_94144_(value);
    }

    /**
     * Every character is appended at the end, as there is no cursor, and none is refused;
     * Minecraft's EditBox inserts at its cursor and drops characters not allowed in chat.
     */
    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (value.length() < maxLength) {
            value += c;
            changed();
        }
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Backspace is the only key taken; Minecraft's also handles arrows, delete and more.
        if (keyCode != KEY_BACKSPACE) return false;
        if (!value.isEmpty()) {
            value = value.substring(0, value.length() - 1);
            changed();
        }
        return true;
    }

    private void changed() {
        if (responder != null) responder.accept(value);
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }
}
