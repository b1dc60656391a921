// Stand-in for Minecraft's chat Component: plain or translatable text, kept untranslated.
package net.minecraft.network.chat;

public class Component {
    private final String text;

    private Component(String text) { this.text = text; }

    public static Component m_237119_() { return new Component(""); }
    public static Component m_237115_(String key) { return new Component(key); }
}
