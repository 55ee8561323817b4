package dev.muon.dynamic_resource_bars.compat;

import com.cleannrooster.rpgmana.api.ManaInterface;

import net.minecraft.world.entity.player.Player;

/** RPG Mana's mana: the player itself carries it, or the client's copy where it doesn't. */
public class RpgManaProvider implements ManaProvider {
    private static ManaInterface mana(Player player) {
        return player instanceof ManaInterface carried ? carried : ManaInterface.clientPlayer();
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
