/*
 * Decides for each HUD element whether the mod draws it, hides it or leaves it to vanilla. It
 * reads the live client config on every call, and each bar's draw goes through the renderer
 * singleton. The bar draws store their value text, and renderAllText draws that text in one later
 * pass. It must run after the bars of the same frame or their text is lost. Stamina and mana
 * values come from whichever provider the loader registered for the configured source.
 */
package dev.muon.dynamic_resource_bars.client;

import dev.muon.dynamic_resource_bars.compat.ManaProvider;
import dev.muon.dynamic_resource_bars.compat.ManaProviderManager;
import dev.muon.dynamic_resource_bars.compat.StaminaProvider;
import dev.muon.dynamic_resource_bars.compat.StaminaProviderManager;
import dev.muon.dynamic_resource_bars.config.ClientConfig;
import dev.muon.dynamic_resource_bars.config.ModConfigManager;
import dev.muon.dynamic_resource_bars.provider.ManaBarBehavior;
import dev.muon.dynamic_resource_bars.provider.StaminaBarBehavior;
import dev.muon.dynamic_resource_bars.render.AirBarRenderer;
import dev.muon.dynamic_resource_bars.render.ArmorBarRenderer;
import dev.muon.dynamic_resource_bars.render.CustomHudRenderer;
import dev.muon.dynamic_resource_bars.render.HealthBarRenderer;
import dev.muon.dynamic_resource_bars.render.ManaBarRenderer;
import dev.muon.dynamic_resource_bars.render.StaminaBarRenderer;
import dev.muon.dynamic_resource_bars.util.BarRenderBehavior;
import java.util.function.Consumer;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Where both loaders hand over the HUD. A method that returns a boolean returns true when the vanilla
 * display it stands for must not draw.
 */
public final class HudBarOrchestrator {
    /**
     * Only static entry points; the class holds no state of its own.
     */
    private HudBarOrchestrator() {}

    public static boolean renderHotbar(GuiGraphics graphics, DeltaTracker deltaTracker) {
        // When the custom HUD doesn't replace the hotbar, false lets vanilla draw it as usual.
        if (!CustomHudRenderer.shouldReplaceHotbar()) {
            return false;
        }
        CustomHudRenderer.renderHotbar(graphics, deltaTracker);
        // The offhand slot goes with the hotbar, so replacing one replaces both.
        CustomHudRenderer.renderOffhand(graphics, deltaTracker);
        return true;
    }

    public static boolean renderInfoBar(GuiGraphics graphics, DeltaTracker deltaTracker) {
        if (!CustomHudRenderer.shouldReplaceInfoBar()) {
            return false;
        }
        CustomHudRenderer.renderInfoBar(graphics, deltaTracker);
        return true;
    }

    public static boolean renderExperienceLevel(GuiGraphics graphics, DeltaTracker deltaTracker) {
        if (!CustomHudRenderer.shouldReplaceExperienceLevel()) {
            return false;
        }
        CustomHudRenderer.renderExperienceLevel(graphics, deltaTracker);
        return true;
    }

    public static boolean renderHealth(GuiGraphics graphics, DeltaTracker deltaTracker) {
        // The mount is passed only while merging is on and the vehicle is living, e.g. riding a
        // horse with mergeMountHealth on gives a strip; in a boat, or with merging off, null draws
        // the plain bar.
        return renderBar(ModConfigManager.getClient().healthBarBehavior,
                player -> HealthBarRenderer.INSTANCE.render(graphics, player, suppressVehicleHealth() && player.getVehicle() instanceof LivingEntity mount ? mount : null));
    }

    public static boolean renderArmor(GuiGraphics graphics, DeltaTracker deltaTracker) {
        return renderBar(ModConfigManager.getClient().armorBarBehavior, player -> ArmorBarRenderer.INSTANCE.render(graphics, player));
    }

    public static boolean renderAir(GuiGraphics graphics, DeltaTracker deltaTracker) {
        return renderBar(ModConfigManager.getClient().airBarBehavior, player -> AirBarRenderer.INSTANCE.render(graphics, player));
    }

    /** With the mod on: draws the bar when CUSTOM; true unless VANILLA. */
    private static boolean renderBar(BarRenderBehavior behavior, Consumer<Player> draw) {
        Player player = hurtablePlayer();
        // With the mod off, or a player the game mode can't hurt, false hands the display back to
        // vanilla.
        if (!ModConfigManager.getClient().enableMod || player == null) {
            return false;
        }
        // HIDDEN falls through without drawing but still returns true, so the vanilla display is
        // suppressed too.
        if (behavior == BarRenderBehavior.CUSTOM) {
            draw.accept(player);
        }
        return behavior != BarRenderBehavior.VANILLA;
    }

    public static boolean renderFood(GuiGraphics graphics, DeltaTracker deltaTracker) {
        ClientConfig config = ModConfigManager.getClient();
        Player player = hurtablePlayer();
        // While riding a living mount the food bar is not drawn and false is returned, so vanilla
        // keeps that slot.
        if (!config.enableMod || config.staminaBarBehavior != StaminaBarBehavior.FOOD || player == null || player.getVehicle() instanceof LivingEntity) {
            return false;
        }
        StaminaBarRenderer.INSTANCE.renderFood(graphics, player);
        return true;
    }

    /**
     * Each stamina source has its own entry point, so the loader can hook it where that mod's own
     * display would draw.
     */
    public static void renderStaminaForParagliders(GuiGraphics graphics, DeltaTracker deltaTracker) {
        renderStamina(graphics, StaminaBarBehavior.PARAGLIDERS);
    }

    public static void renderStaminaForStaminaAttributes(GuiGraphics graphics, DeltaTracker deltaTracker) {
        renderStamina(graphics, StaminaBarBehavior.STAMINA_ATTRIBUTES);
    }

    private static void renderStamina(GuiGraphics graphics, StaminaBarBehavior source) {
        ClientConfig config = ModConfigManager.getClient();
        Player player = hurtablePlayer();
        // Null when no provider was registered for this source, in which case nothing is drawn.
        StaminaProvider provider = StaminaProviderManager.getProvider(source);
        // Drawing only when the configured source equals this entry's source keeps the other
        // stamina entry points from drawing a second bar.
        if (config.enableMod && config.staminaBarBehavior == source && provider != null && player != null) {
            StaminaBarRenderer.INSTANCE.render(graphics, player, provider.getCurrentStamina(player), provider.getMaxStamina(player));
        }
    }

    public static void renderMana(GuiGraphics graphics, DeltaTracker deltaTracker) {
        ClientConfig config = ModConfigManager.getClient();
        Player player = hurtablePlayer();
        // OFF never has a provider, since no setter registers one for it.
        ManaProvider provider = ManaProviderManager.getProvider(config.manaBarBehavior);
        // Nothing is returned, so these bars never suppress a vanilla element.
        if (config.enableMod && config.manaBarBehavior != ManaBarBehavior.OFF && provider != null && player != null) {
            ManaBarRenderer.INSTANCE.render(graphics, player, provider.getCurrentMana(player), provider.getMaxMana(player));
        }
    }

    /** The value text of each bar drawn this frame, then the deferred offhand draws (always, whatever the config). */
    public static void renderAllText(GuiGraphics graphics, DeltaTracker deltaTracker) {
        // This uses the plain player rather than hurtablePlayer; each renderer's text is null
        // unless its bar was drawn since the last pass, so no stray text appears.
        Player player = Minecraft.getInstance().player;
        if (ModConfigManager.getClient().enableMod && player != null) {
            HealthBarRenderer.INSTANCE.renderText(graphics, player);
            StaminaBarRenderer.INSTANCE.renderText(graphics, player);
            ManaBarRenderer.INSTANCE.renderText(graphics, player);
            ArmorBarRenderer.INSTANCE.renderText(graphics, player);
            AirBarRenderer.INSTANCE.renderText(graphics, player);
        }
        // Outside the enableMod check, so queued offhand draws are flushed even with the mod off.
        CustomHudRenderer.flushDeferredOffhandTasks();
    }

    /** The player, or null while the game mode can't hurt them: vanilla draws no health display then. */
    private static Player hurtablePlayer() {
        Minecraft minecraft = Minecraft.getInstance();
        // The game mode is asked first; outside a hurtable mode every bar method gets null and
        // backs off.
        return minecraft.gameMode.canHurtPlayer() ? minecraft.player : null;
    }

    /** True when the mount's health is merged into the health bar, so the vanilla mount hearts must not draw. */
    public static boolean suppressVehicleHealth() {
        ClientConfig config = ModConfigManager.getClient();
        // All three flags must be on; with enableMountHealth off, merging has no effect even if
        // mergeMountHealth is true.
        return config.enableMod && config.enableMountHealth && config.mergeMountHealth;
    }
}
