package dev.muon.dynamic_resource_bars.mixin.compat.irons_spellbooks;

import dev.muon.dynamic_resource_bars.config.ModConfigManager;
import dev.muon.dynamic_resource_bars.provider.ManaBarBehavior;
import dev.muon.dynamic_resource_bars.render.ManaBarRenderer;

import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.player.ClientMagicData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks Iron's Spellbooks' {@link ClientMagicData} to notify the shared {@link ManaBarRenderer}:
 * <ul>
 *   <li>{@code setMana} HEAD — a decrease in mana is reported as a drain. Must be on the HEAD so the
 *       pre-drain value is readable.</li>
 *   <li>{@code setClientCastState} HEAD — the client begins a cast, reported as a drain attempt.</li>
 * </ul>
 * The insufficient-mana attempt signal lives in {@link IronsManaAttemptGuiMixin}.
 * Both hooks are gated by the "Iron's Spellbooks" bar behaviour.
 */
@Mixin(value = ClientMagicData.class, remap = false)
public class ClientMagicDataMixin {

    /**
     * This must run at HEAD so getPlayerMana() still returns the old value. The handler is static
     * because setMana is static.
     */
    @Inject(method = "setMana", at = @At("HEAD"))
    private static void notifyManaDrain(int playerMana, CallbackInfo ci) {
        if (ModConfigManager.getClient().manaBarBehavior != ManaBarBehavior.IRONS_SPELLBOOKS) return;
        // Only a strict decrease counts as a drain. An equal value or a rise, such as
        // regeneration, reports nothing.
        if (playerMana < ClientMagicData.getPlayerMana()) {
            ManaBarRenderer.INSTANCE.onManaDrain();
        }
    }

    /**
     * Fires on every call to setClientCastState, before Iron's Spellbooks handles it, and reports
     * an attempt whether or not the cast goes on.
     */
    @Inject(method = "setClientCastState", at = @At("HEAD"))
    private static void notifyCastAttempt(String spellId, int spellLevel, int castDuration, CastSource castSource, String castingEquipmentSlot, CallbackInfo ci) {
        if (ModConfigManager.getClient().manaBarBehavior == ManaBarBehavior.IRONS_SPELLBOOKS) {
            ManaBarRenderer.INSTANCE.onManaDrainAttempt();
        }
    }
}
