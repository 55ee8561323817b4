package dev.muon.dynamic_resource_bars.compat;

import dev.muon.dynamic_resource_bars.platform.Services;
import dev.sterner.witchery.feature.ability.AbilityHudRenderer;
import net.minecraft.world.entity.player.Player;

/** Witchery's ability selection, which takes the place of the hotbar selection. */
public final class WitcheryAbilityCompat {
    private WitcheryAbilityCompat() {}

    /** True when Witchery is loaded and the player has one of its abilities selected. */
    public static boolean hasSelectedAbility(Player player) {
        return Services.PLATFORM.isModLoaded("witchery") && AbilityHudRenderer.getSelectedAbilityIndex(player) >= 0;
    }
}
