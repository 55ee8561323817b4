/*
 * Reads mana by casting the player to RPG Mana's ManaInterface and narrowing both values to float.
 */
package dev.muon.dynamic_resource_bars.compat;

import com.cleannrooster.rpgmana.api.ManaInterface;

import net.minecraft.world.entity.player.Player;

/** RPG Mana's mana, which that mod adds to the player. */
public class RpgManaProvider implements ManaProvider {
    /**
     * If the player does not implement ManaInterface, the cast throws ClassCastException.
     */
    private static ManaInterface mana(Player player) {
        return (ManaInterface) player;
    }

    @Override
    public float getCurrentMana(Player player) {
        return (float) mana(player).getMana();
    }

    @Override
    public float getMaxMana(Player player) {
        return (float) mana(player).getMaxMana();
    }
}
