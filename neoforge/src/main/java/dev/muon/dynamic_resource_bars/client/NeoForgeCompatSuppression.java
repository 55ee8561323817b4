/*
 * Hides HUD layers whose values this mod's own bars draw instead, so the same value is not shown
 * twice. install registers onPreRenderGuiLayer on the NeoForge event bus. After that, each layer's
 * Pre event passes through it: it reads the client config and cancels the event when the layer's
 * id matches a case whose setting hands that value to a custom bar. No state is kept between
 * events, and the config and the layer id are the only inputs.
 */
package dev.muon.dynamic_resource_bars.client;

import dev.muon.dynamic_resource_bars.config.ClientConfig;
import dev.muon.dynamic_resource_bars.config.ModConfigManager;
import dev.muon.dynamic_resource_bars.provider.ManaBarBehavior;
import dev.muon.dynamic_resource_bars.provider.StaminaBarBehavior;
import dev.muon.dynamic_resource_bars.util.BarRenderBehavior;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Cancels HUD layers, vanilla or from other mods, that this mod's bars replace under the current
 * client config.
 */
public final class NeoForgeCompatSuppression {

    /**
     * Ids of layers registered by other mods. A branch testing one of them can only match while a
     * layer with that id is being rendered, so nothing is cancelled for mods that are not present.
     */
    private static final ResourceLocation IRONS_MANA = ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "mana_overlay");
    private static final ResourceLocation ARS_MANA = ResourceLocation.fromNamespaceAndPath("ars_nouveau", "mana_hud");
    private static final ResourceLocation RPGMANA_HUD = ResourceLocation.fromNamespaceAndPath("rpgmana", "mana_hud");
    private static final ResourceLocation FD_COMFORT = ResourceLocation.fromNamespaceAndPath("farmersdelight", "comfort");
    private static final ResourceLocation FD_NOURISHMENT = ResourceLocation.fromNamespaceAndPath("farmersdelight", "nourishment");
    private static final ResourceLocation LSO_TEMPERATURE = ResourceLocation.fromNamespaceAndPath("legendarysurvivaloverhaul", "temperature");
    private static final ResourceLocation LSO_WETNESS = ResourceLocation.fromNamespaceAndPath("legendarysurvivaloverhaul", "wetness");
    private static final ResourceLocation LSO_THIRST = ResourceLocation.fromNamespaceAndPath("legendarysurvivaloverhaul", "thirst");
    private static final ResourceLocation LSO_COLD_HUNGER = ResourceLocation.fromNamespaceAndPath("legendarysurvivaloverhaul", "cold_hunger");
    private static final ResourceLocation LSO_HEALTH_OVERHAUL = ResourceLocation.fromNamespaceAndPath("legendarysurvivaloverhaul", "health_overhaul");
    private static final ResourceLocation AETHER_SILVER_HEARTS = ResourceLocation.fromNamespaceAndPath("aether", "silver_life_shard_hearts");

    private NeoForgeCompatSuppression() {}

    /**
     * Until this runs, no layer is ever suppressed.
     */
    public static void install() {
        // HIGH priority, so the cancel is set before NORMAL-priority listeners of the same Pre
        // event run.
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGH, RenderGuiLayerEvent.Pre.class, NeoForgeCompatSuppression::onPreRenderGuiLayer);
    }

    private static void onPreRenderGuiLayer(RenderGuiLayerEvent.Pre event) {
        ResourceLocation name = event.getName();
        // The config is fetched on every layer event rather than cached, so a changed setting
        // takes effect on the next frame.
        ClientConfig config = ModConfigManager.getClient();
        // With the mod disabled nothing is cancelled, so every layer, vanilla or not, draws
        // normally.
        if (!config.enableMod) return;
        // Each branch matches a different layer name, so at most one branch applies and their
        // order does not matter.
        if (VanillaGuiLayers.PLAYER_HEALTH.equals(name) && config.healthBarBehavior != BarRenderBehavior.VANILLA) {
            event.setCanceled(true);
        } else if (VanillaGuiLayers.FOOD_LEVEL.equals(name) && StaminaBarBehavior.FOOD.equals(config.staminaBarBehavior)) {
            event.setCanceled(true);
        } else if (VanillaGuiLayers.ARMOR_LEVEL.equals(name) && config.armorBarBehavior != BarRenderBehavior.VANILLA) {
            // Suppress the vanilla armor layer whenever armor rendering is not VANILLA.
            event.setCanceled(true);
        } else if (VanillaGuiLayers.AIR_LEVEL.equals(name) && config.airBarBehavior != BarRenderBehavior.VANILLA) {
            event.setCanceled(true);
        } else if (VanillaGuiLayers.VEHICLE_HEALTH.equals(name) && config.mergeMountHealth && config.enableMountHealth) {
            event.setCanceled(true);
        } else if (IRONS_MANA.equals(name) && config.manaBarBehavior == ManaBarBehavior.IRONS_SPELLBOOKS) {
            event.setCanceled(true);
        } else if (ARS_MANA.equals(name) && config.manaBarBehavior == ManaBarBehavior.ARS_NOUVEAU) {
            event.setCanceled(true);
        } else if (RPGMANA_HUD.equals(name) && config.manaBarBehavior == ManaBarBehavior.RPG_MANA) {
            event.setCanceled(true);
        } else if (FD_COMFORT.equals(name) && config.healthBarBehavior == BarRenderBehavior.CUSTOM) {
            event.setCanceled(true);
        } else if (FD_NOURISHMENT.equals(name) && config.staminaBarBehavior == StaminaBarBehavior.FOOD) {
            event.setCanceled(true);
        } else if ((LSO_TEMPERATURE.equals(name) || LSO_WETNESS.equals(name)) && config.healthBarBehavior == BarRenderBehavior.CUSTOM) {
            event.setCanceled(true);
        } else if ((LSO_HEALTH_OVERHAUL.equals(name) || AETHER_SILVER_HEARTS.equals(name)) && config.healthBarBehavior != BarRenderBehavior.VANILLA) {
            event.setCanceled(true);
        } else if (LSO_THIRST.equals(name) && config.airBarBehavior != BarRenderBehavior.VANILLA) {
            event.setCanceled(true);
        } else if (LSO_COLD_HUNGER.equals(name) && config.staminaBarBehavior == StaminaBarBehavior.FOOD) {
            event.setCanceled(true);
        }
    }
}
