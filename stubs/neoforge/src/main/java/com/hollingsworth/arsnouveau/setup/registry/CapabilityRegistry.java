// Stand-in for Ars Nouveau's CapabilityRegistry: the local player's mana capability, its values set by a scenario.
package com.hollingsworth.arsnouveau.setup.registry;

import com.hollingsworth.arsnouveau.api.mana.IManaCap;
import net.minecraft.world.entity.LivingEntity;

public class CapabilityRegistry {
    public static double currentMana = 100;
    public static int maxMana = 100;

    public static IManaCap getMana(LivingEntity entity) {
        return new IManaCap() {
            @Override public double getCurrentMana() { return currentMana; }
            @Override public int getMaxMana() { return maxMana; }
        };
    }
}
