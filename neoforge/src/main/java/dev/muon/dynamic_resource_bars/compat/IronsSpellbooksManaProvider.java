/*
 * Reads mana from Iron's Spellbooks' ClientMagicData. Both methods ignore the player argument, so
 * the values are always the local client's.
 */
package dev.muon.dynamic_resource_bars.compat;

import io.redspace.ironsspellbooks.player.ClientMagicData;

import net.minecraft.world.entity.player.Player;

/** Iron's Spellbooks' mana, from its client-side copy. */
public class IronsSpellbooksManaProvider implements ManaProvider {
    @Override
    public float getCurrentMana(Player player) {
        return ClientMagicData.getPlayerMana();
    }

    @Override
    public float getMaxMana(Player player) {
        return ClientMagicData.getMaxMana();
    }
}
