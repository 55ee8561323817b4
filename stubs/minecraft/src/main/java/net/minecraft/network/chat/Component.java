// Stand-in for Minecraft's Component: literal or translatable text.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.TranslatableContents;

public final class Component {
    private final ComponentContents contents;

    private Component(ComponentContents contents) { this.contents = contents; }

    public static Component literal(String text) { return new Component(() -> text); }

    public static Component translatable(String key) { return new Component(new TranslatableContents(key)); }

    public ComponentContents getContents() { return contents; }

    /**
     * Returns a translatable's raw key; Minecraft returns the translated text.
     */
    public String getString() { return contents.text(); }
}
