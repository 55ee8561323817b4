package dev.muon.dynamic_resource_bars.compat;

import net.minecraft.world.entity.player.Player;

/** What the held food would restore, from AppleSkin through the loader's provider. */
public final class AppleSkinCompat {
    private static Provider provider;

    private AppleSkinCompat() {}

    public record FoodPreview(int food, float saturation) {}

    public interface Provider {
        /** What the player's held food would restore, or null while the player holds no food. */
        FoodPreview getHeldFoodPreview(Player player);
    }

    public static void setProvider(Provider newProvider) {
        provider = newProvider;
    }

    /** Null without a provider or while the player holds no food. */
    public static FoodPreview getHeldFoodPreview(Player player) {
        return provider == null ? null : provider.getHeldFoodPreview(player);
    }
}
