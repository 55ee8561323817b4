/*
 * Cancels AppleSkin's HUD overlays that would clash with the custom bars. The hunger-restored,
 * saturation and exhaustion overlays are cancelled when the stamina bar runs in FOOD mode, and the
 * health-restored overlay when the health bar renders CUSTOM. The config is read on each event
 * rather than at install, so setting changes take effect at once.
 */
package dev.muon.dynamic_resource_bars.client;

import dev.muon.dynamic_resource_bars.config.ClientConfig;
import dev.muon.dynamic_resource_bars.config.ModConfigManager;
import dev.muon.dynamic_resource_bars.provider.StaminaBarBehavior;
import dev.muon.dynamic_resource_bars.util.BarRenderBehavior;

import squeek.appleskin.api.event.HUDOverlayEvent;

/**
 * Cancels AppleSkin's HUD overlay events when the custom bars are in use.
 */
public final class AppleSkinCancellationFabric {
    private AppleSkinCancellationFabric() {}

    /**
     * Each call adds four more listeners, so this should run once, and only when AppleSkin is
     * loaded.
     */
    public static void install() {
        HUDOverlayEvent.HungerRestored.EVENT.register(event -> {
            if (suppressFoodOverlays()) {
                event.isCanceled = true;
            }
        });
        HUDOverlayEvent.Saturation.EVENT.register(event -> {
            if (suppressFoodOverlays()) {
                event.isCanceled = true;
            }
        });
        HUDOverlayEvent.Exhaustion.EVENT.register(event -> {
            if (suppressFoodOverlays()) {
                event.isCanceled = true;
            }
        });
        HUDOverlayEvent.HealthRestored.EVENT.register(event -> {
            if (suppressHealthOverlays()) {
                event.isCanceled = true;
            }
        });
    }

    /**
     * Both conditions must hold, so with enableMod off and the stamina bar still set to FOOD,
     * AppleSkin's food overlays are drawn as usual.
     */
    private static boolean suppressFoodOverlays() {
        ClientConfig config = ModConfigManager.getClient();
        return config.enableMod && config.staminaBarBehavior == StaminaBarBehavior.FOOD;
    }

    /**
     * The health overlay is cancelled only for CUSTOM rendering; any other health bar behavior
     * leaves AppleSkin's overlay in place.
     */
    private static boolean suppressHealthOverlays() {
        ClientConfig config = ModConfigManager.getClient();
        return config.enableMod && config.healthBarBehavior == BarRenderBehavior.CUSTOM;
    }
}
