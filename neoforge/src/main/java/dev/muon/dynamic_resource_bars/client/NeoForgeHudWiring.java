/*
 * Plugs the mod's HUD drawing into NeoForge's GUI layer stack while layers are being registered.
 * Four vanilla layers are wrapped so the vanilla drawing runs only when the matching
 * HudBarOrchestrator call returns false. New layers are inserted above vanilla layers for health,
 * food, armor, air, mana and bar text. Some new layers anchor on the mod's own ids, so HEALTH_BAR
 * and BAR_TEXT are registered before the layers placed above them. The Paraglider and Witchery
 * layers are added only when those mods are loaded.
 */
package dev.muon.dynamic_resource_bars.client;

import dev.muon.dynamic_resource_bars.Constants;
import dev.muon.dynamic_resource_bars.compat.WitcheryCompatNeoForge;
import dev.muon.dynamic_resource_bars.config.ClientConfig;
import dev.muon.dynamic_resource_bars.config.ModConfigManager;
import dev.muon.dynamic_resource_bars.platform.Services;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

public final class NeoForgeHudWiring {

    /**
     * Layer ids built through Constants.loc; HEALTH_BAR and BAR_TEXT also act as anchors for later
     * registerAbove calls.
     */
    private static final ResourceLocation HUD_LAYER_OFFSETS = Constants.loc("hud_layer_offsets");
    private static final ResourceLocation HEALTH_BAR = Constants.loc("health_bar");
    private static final ResourceLocation STAMINA_BAR = Constants.loc("stamina_bar");
    private static final ResourceLocation ARMOR_BAR = Constants.loc("armor_bar");
    private static final ResourceLocation AIR_BAR = Constants.loc("air_bar");
    private static final ResourceLocation MANA_BAR = Constants.loc("mana_bar");
    private static final ResourceLocation STAMINA_PARAGLIDERS = Constants.loc("stamina_paragliders");
    private static final ResourceLocation BAR_TEXT = Constants.loc("bar_text");
    private static final ResourceLocation WITCHERY_ABILITY_HUD = Constants.loc("witchery_ability_hud");

    private NeoForgeHudWiring() {}

    public static void register(RegisterGuiLayersEvent event) {
        // Wrap vanilla layers so they only render when the orchestrator does not take them over.
        event.wrapLayer(VanillaGuiLayers.HOTBAR, vanilla -> (graphics, delta) -> {
            if (!HudBarOrchestrator.renderHotbar(graphics, delta)) vanilla.render(graphics, delta);
        });
        event.wrapLayer(VanillaGuiLayers.EXPERIENCE_BAR, vanilla -> (graphics, delta) -> {
            if (!HudBarOrchestrator.renderInfoBar(graphics, delta)) vanilla.render(graphics, delta);
        });
        event.wrapLayer(VanillaGuiLayers.JUMP_METER, vanilla -> (graphics, delta) -> {
            // The jump meter shares renderInfoBar with the experience bar, so one orchestrator
            // decision controls whether either vanilla layer draws.
            if (!HudBarOrchestrator.renderInfoBar(graphics, delta)) vanilla.render(graphics, delta);
        });
        event.wrapLayer(VanillaGuiLayers.EXPERIENCE_LEVEL, vanilla -> (graphics, delta) -> {
            if (!HudBarOrchestrator.renderExperienceLevel(graphics, delta)) vanilla.render(graphics, delta);
        });

        // User-configured left/right HUD height offsets.
        event.registerAbove(VanillaGuiLayers.EXPERIENCE_BAR, HUD_LAYER_OFFSETS, (graphics, delta) -> {
            // Runs on each frame and adds the offsets to the shared gui heights; a left offset of
            // 10 turns a leftHeight of 39 into 49 for the layers drawn after this one.
            ClientConfig config = ModConfigManager.getClient();
            Gui gui = Minecraft.getInstance().gui;
            gui.leftHeight += config.leftHudLayerOffset;
            gui.rightHeight += config.rightHudLayerOffset;
        });

        registerBar(event, VanillaGuiLayers.PLAYER_HEALTH, HEALTH_BAR, HudBarOrchestrator::renderHealth);
        registerBar(event, VanillaGuiLayers.FOOD_LEVEL, STAMINA_BAR, HudBarOrchestrator::renderFood);
        registerBar(event, VanillaGuiLayers.ARMOR_LEVEL, ARMOR_BAR, HudBarOrchestrator::renderArmor);
        registerBar(event, VanillaGuiLayers.AIR_LEVEL, AIR_BAR, HudBarOrchestrator::renderAir);
        // Anchored on the mod's health layer rather than a vanilla one, so it depends on the
        // HEALTH_BAR registration above.
        event.registerAbove(HEALTH_BAR, MANA_BAR, HudBarOrchestrator::renderMana);

        if (Services.PLATFORM.isModLoaded("paraglider")) {
            event.registerAbove(HEALTH_BAR, STAMINA_PARAGLIDERS, HudBarOrchestrator::renderStaminaForParagliders);
        }

        event.registerAbove(VanillaGuiLayers.EXPERIENCE_LEVEL, BAR_TEXT, HudBarOrchestrator::renderAllText);

        if (Services.PLATFORM.isModLoaded("witchery")) {
            event.registerAbove(BAR_TEXT, WITCHERY_ABILITY_HUD, WitcheryCompatNeoForge::renderAbilityHud);
        }
    }

    /**
     * Adapts a boolean-returning orchestrator method to a layer through call::run, which discards
     * the result, so these layers draw alongside vanilla instead of replacing it.
     */
    private static void registerBar(RegisterGuiLayersEvent event, ResourceLocation parent, ResourceLocation id, OrchestratorCall call) {
        event.registerAbove(parent, id, call::run);
    }

    /**
     * Matches the orchestrator's render signature so its methods can be passed as method
     * references to registerBar.
     */
    @FunctionalInterface
    private interface OrchestratorCall {
        boolean run(GuiGraphics graphics, DeltaTracker delta);
    }
}
