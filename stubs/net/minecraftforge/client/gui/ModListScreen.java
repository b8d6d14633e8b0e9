// Stand-in for Forge's mods list (not Forge's code): its "Config" button opens the mod's config screen.
package net.minecraftforge.client.gui;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

public class ModListScreen extends Screen {
    public ModListScreen() {
        super(Component.m_237113_("Mods"));
    }

    @Override
    protected void m_7856_() {
        // Forge opens the selected mod's factory, while this stub uses the last loaded mod's
        // context.
        m_142416_(Button.m_253074_(Component.m_237113_("Config"), button -> {
            ConfigScreenHandler.ConfigScreenFactory factory =
                    ModLoadingContext.get().getExtension(ConfigScreenHandler.ConfigScreenFactory.class);
            f_96541_.m_91152_(factory.screenFunction().apply(f_96541_, this));
        }).m_252987_(f_96543_ / 2 - 50, f_96544_ - 25, 100, 20).m_253136_());
    }
}
