package dev.muon.dynamic_resource_bars.compat;

import net.minecraft.world.entity.player.Player;

/** A mod's stamina, as the stamina bar shows it. */
public interface StaminaProvider {
    float getCurrentStamina(Player player);

    float getMaxStamina(Player player);
}
