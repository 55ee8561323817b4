// Stand-in for Minecraft's TranslatableContents: a translation key, shown as the key itself.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record TranslatableContents(String getKey) implements ComponentContents {
    @Override
    public String text() { return getKey; }
}
