// Stand-in for Forge's ScreenEvent (not Forge's code): posted after a screen is initialised.
package net.minecraftforge.client.event;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;

/**
 * Unlike Forge's ScreenEvent, this one extends no Forge Event class, so it carries no cancel or
 * result state.
 */
public class ScreenEvent {
    public static class Init extends ScreenEvent {
        public static class Post extends Init {
            private final Screen screen;
            private final List<GuiEventListener> listeners;
            private final Consumer<GuiEventListener> add;

            public Post(Screen screen, List<GuiEventListener> listeners, Consumer<GuiEventListener> add) {
                this.screen = screen;
                this.listeners = listeners;
                this.add = add;
            }

            public Screen getScreen() {
                return screen;
            }

            public List<GuiEventListener> getListenersList() {
                return listeners;
            }

            public void addListener(GuiEventListener listener) {
                add.accept(listener);
            }
        }
    }
}
