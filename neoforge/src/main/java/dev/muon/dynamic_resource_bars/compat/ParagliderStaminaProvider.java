/*
 * Reads stamina and its maximum from Paraglider's Stamina for the given player. It looks up the
 * Stamina again on each call.
 */
package dev.muon.dynamic_resource_bars.compat;

import net.minecraft.world.entity.player.Player;

import tictim.paraglider.api.stamina.Stamina;

/** Paraglider's stamina. */
public class ParagliderStaminaProvider implements StaminaProvider {
    @Override
    public float getCurrentStamina(Player player) {
        return Stamina.get(player).stamina();
    }

    @Override
    public float getMaxStamina(Player player) {
        return Stamina.get(player).maxStamina();
    }
}
