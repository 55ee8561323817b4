/*
 * Reads current and maximum mana by casting the player to ManaUsingEntity on each call.
 */
package dev.muon.dynamic_resource_bars.compat;

import com.github.theredbrain.manaattributes.entity.ManaUsingEntity;

import net.minecraft.world.entity.player.Player;

/**
 * Mana Attributes' mana, which that mod adds to living entities.
 */
public class ManaAttributesManaProvider implements ManaProvider {
    @Override
    public float getCurrentMana(Player player) {
        // If the player does not implement ManaUsingEntity, the cast throws ClassCastException.
        return ((ManaUsingEntity) player).manaattributes$getMana();
    }

    @Override
    public float getMaxMana(Player player) {
        return ((ManaUsingEntity) player).manaattributes$getMaxMana();
    }
}
