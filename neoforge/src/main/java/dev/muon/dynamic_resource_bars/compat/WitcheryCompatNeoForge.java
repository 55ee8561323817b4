package dev.muon.dynamic_resource_bars.compat;

import dev.sterner.witchery.feature.ability.AbilityHudRenderer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;

/**
 * Draws Witchery's ability HUD from this mod's layer, above the bar text. Witchery's own call is cancelled by
 * AbilityHudRendererMixin, which lets a call through only while this one is under way.
 */
public final class WitcheryCompatNeoForge {
    private static boolean hoistedRenderActive;

    private WitcheryCompatNeoForge() {}

    public static boolean isHoistedRenderActive() {
        return hoistedRenderActive;
    }

    public static void renderAbilityHud(GuiGraphics graphics, DeltaTracker deltaTracker) {
        hoistedRenderActive = true;
        try {
            AbilityHudRenderer.renderHud(graphics);
        } finally {
            hoistedRenderActive = false;
        }
    }
}
