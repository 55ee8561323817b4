/*
 * Reads current and maximum stamina by casting the player to StaminaUsingEntity on each call.
 */
package dev.muon.dynamic_resource_bars.compat;

import com.github.theredbrain.staminaattributes.entity.StaminaUsingEntity;

import net.minecraft.world.entity.player.Player;

/**
 * Stamina Attributes' stamina, which that mod adds to living entities.
 */
public class StaminaAttributesProvider implements StaminaProvider {
    @Override
    public float getCurrentStamina(Player player) {
        // If the player does not implement StaminaUsingEntity, the cast throws ClassCastException.
        return ((StaminaUsingEntity) player).staminaattributes$getStamina();
    }

    @Override
    public float getMaxStamina(Player player) {
        return ((StaminaUsingEntity) player).staminaattributes$getMaxStamina();
    }
}
