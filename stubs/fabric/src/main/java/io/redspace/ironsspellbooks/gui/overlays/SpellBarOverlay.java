// Stand-in for Iron's Spellbooks' spell bar overlay, in Fabric's names: a row of spell slots above the right
// end of the hotbar.
package io.redspace.ironsspellbooks.gui.overlays;

import net.minecraft.class_332;
import net.minecraft.class_9779;
import net.minecraft.resources.ResourceLocation;

public class SpellBarOverlay {
    private static final ResourceLocation SLOTS = ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "spell_bar");
    public static final int SLOT_SIZE = 20;
    public static int spellCount = 3;

    public static void render(class_332 guiGraphics, class_9779 deltaTracker) {
        if (spellCount > 0) {
            renderSlots(guiGraphics, guiGraphics.guiWidth() / 2 + 11, guiGraphics.guiHeight() - 80, spellCount);
        }
    }

    private static void renderSlots(class_332 guiGraphics, int x, int y, int count) {
        guiGraphics.method_52706(SLOTS, x, y, count * SLOT_SIZE, SLOT_SIZE);
    }
}
