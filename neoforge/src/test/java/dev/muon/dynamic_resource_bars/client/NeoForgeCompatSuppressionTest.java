/*
 * Posts RenderGuiLayerEvent.Pre for named layers on NeoForge's game bus and checks which ones
 * NeoForgeCompatSuppression cancels. The first check uses the defaults, and the second runs after
 * several behaviours in the shared client config are switched.
 */
package dev.muon.dynamic_resource_bars.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.muon.dynamic_resource_bars.config.ClientConfig;
import dev.muon.dynamic_resource_bars.config.ModConfigManager;
import dev.muon.dynamic_resource_bars.provider.ManaBarBehavior;
import dev.muon.dynamic_resource_bars.provider.StaminaBarBehavior;
import dev.muon.dynamic_resource_bars.util.BarRenderBehavior;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.Test;

class NeoForgeCompatSuppressionTest {
    /**
     * True when a listener cancelled the pre event for that layer. A bare name such as
     * player_health parses into the minecraft namespace.
     */
    private static boolean cancelled(String layer) {
        return NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(ResourceLocation.parse(layer))).isCanceled();
    }

    private static void assertCancelled(boolean expected, String... layers) {
        for (String layer : layers) {
            assertEquals(expected, cancelled(layer), layer);
        }
    }

    @Test
    void layersAreCancelledOnlyWhereTheBarsReplaceThem() {
        NeoForgeCompatSuppression.install();
        ClientConfig config = ModConfigManager.getClient();
        // With the defaults, vanilla health, food, armour and air are cancelled, along with other
        // mods' layers for the same stats.
        assertCancelled(true, "player_health", "food_level", "armor_level", "air_level", "farmersdelight:comfort", "farmersdelight:nourishment",
                "legendarysurvivaloverhaul:temperature", "legendarysurvivaloverhaul:thirst", "legendarysurvivaloverhaul:cold_hunger", "aether:silver_life_shard_hearts");
        // Mount health, each mod's mana HUD and the hotbar all stay drawn with the defaults.
        assertCancelled(false, "vehicle_health", "irons_spellbooks:mana_overlay", "ars_nouveau:mana_hud", "rpgmana:mana_hud", "hotbar");
        config.healthBarBehavior = BarRenderBehavior.HIDDEN;
        config.staminaBarBehavior = StaminaBarBehavior.PARAGLIDERS;
        config.airBarBehavior = BarRenderBehavior.VANILLA;
        config.manaBarBehavior = ManaBarBehavior.ARS_NOUVEAU;
        config.mergeMountHealth = true;
        // With health HIDDEN its layers are still cancelled, and mergeMountHealth adds
        // vehicle_health. With ARS_NOUVEAU mana only Ars Nouveau's HUD is cancelled.
        assertCancelled(true, "player_health", "legendarysurvivaloverhaul:health_overhaul", "vehicle_health", "ars_nouveau:mana_hud");
        // Food and its related layers come back because stamina now comes from Paragliders. Air
        // comes back because it is set to VANILLA.
        assertCancelled(false, "food_level", "air_level", "farmersdelight:comfort", "legendarysurvivaloverhaul:wetness",
                "farmersdelight:nourishment", "legendarysurvivaloverhaul:thirst", "irons_spellbooks:mana_overlay", "rpgmana:mana_hud");
    }
}
