// Stand-in for Iron's Spellbooks' spell bar overlay: a row of spell slots above the right end of the hotbar.
package io.redspace.ironsspellbooks.gui.overlays;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;

public class SpellBarOverlay implements LayeredDraw.Layer {
    public static final SpellBarOverlay instance = new SpellBarOverlay();
    private static final ResourceLocation SLOTS = ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "spell_bar");
    public static final int SLOT_SIZE = 20;
    public static int spellCount = 3;

    @Override
    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        if (spellCount > 0) {
            renderSlots(graphics, graphics.guiWidth() / 2 + 11, graphics.guiHeight() - 80, spellCount);
        }
    }

    private static void renderSlots(GuiGraphics graphics, int x, int y, int count) {
        // One sprite spans the whole row, while the real overlay draws each slot and its spell
        // icon.
        graphics.blitSprite(SLOTS, x, y, count * SLOT_SIZE, SLOT_SIZE);
    }
}
