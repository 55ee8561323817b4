/*
 * Reads mana from Ars Nouveau's mana capability. It looks the capability up through
 * CapabilityRegistry again on each call.
 */
package dev.muon.dynamic_resource_bars.compat;

import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import net.minecraft.world.entity.player.Player;

/** Ars Nouveau's mana, from the player's mana capability. */
public class ArsNouveauManaProvider implements ManaProvider {
    @Override
    public float getCurrentMana(Player player) {
        // The current mana is cast down to float. The maximum below is returned without a cast.
        return (float) CapabilityRegistry.getMana(player).getCurrentMana();
    }

    @Override
    public float getMaxMana(Player player) {
        return CapabilityRegistry.getMana(player).getMaxMana();
    }
}
