// Stand-in for Minecraft 1.20.1's Component (not the game's code): plain text.
package net.minecraft.network.chat;

public record Component(String text) {
    public static Component m_237113_(String text) {
        return new Component(text);
    }

    public static Component m_237119_() {
        return new Component("");
    }

    public String getString() {
        return text;
    }
}
