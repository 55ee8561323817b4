package dev.muon.dynamic_resource_bars.compat;

import net.minecraft.world.entity.player.Player;

/** A mod's mana, as the mana bar shows it. */
public interface ManaProvider {
    float getCurrentMana(Player player);

    float getMaxMana(Player player);
}
