// Stand-in for Minecraft's Window: the GUI-scaled screen size.
package com.mojang.blaze3d.platform;

public class Window {
    public int width = 480;
    public int height = 270;

    public int getGuiScaledWidth() { return width; }

    public int getGuiScaledHeight() { return height; }
}
