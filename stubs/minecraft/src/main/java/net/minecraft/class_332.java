// Stand-in: Fabric's runtime name for GuiGraphics; the Fabric world draws through it.
package net.minecraft;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class class_332 extends GuiGraphics {
    public class_332(int width, int height) { super(width, height); }

    /** blitSprite */
    public void method_52706(class_2960 sprite, int x, int y, int w, int h) {
        blitSprite((ResourceLocation) sprite, x, y, w, h);
    }
}
