// Stand-in for Minecraft 1.20.1's pause menu (not the game's code): two buttons that both close it.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    public PauseScreen() {
        super(Component.m_237113_("Game Menu"));
    }

    @Override
    protected void m_7856_() {
        int x = f_96543_ / 2 - 102;
        m_142416_(Button.m_253074_(Component.m_237113_("Back to Game"), button -> m_7379_())
                .m_252987_(x, f_96544_ / 4 + 8, 204, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Save and Quit to Title"), button -> m_7379_())
                .m_252987_(x, f_96544_ / 4 + 104, 204, 20).m_253136_());
    }
}
