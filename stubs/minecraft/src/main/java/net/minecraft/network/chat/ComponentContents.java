// Stand-in for Minecraft's ComponentContents: what a text component holds.
package net.minecraft.network.chat;

public interface ComponentContents {
    String text();
}
