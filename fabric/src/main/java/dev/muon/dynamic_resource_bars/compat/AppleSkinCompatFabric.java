/*
 * Returns the hunger and saturation that AppleSkin's modified food values give for the stack from
 * method_6047. It returns null when AppleSkin gives no values.
 */
package dev.muon.dynamic_resource_bars.compat;

import net.minecraft.class_1657;
import net.minecraft.world.entity.player.Player;

import squeek.appleskin.api.food.FoodValues;
import squeek.appleskin.helpers.FoodHelper;

/**
 * What the held food would restore, from AppleSkin's food values.
 */
public class AppleSkinCompatFabric implements AppleSkinCompat.Provider {
    @Override
    public AppleSkinCompat.FoodPreview getHeldFoodPreview(Player player) {
        class_1657 holder = (class_1657) player;
        FoodValues values = FoodHelper.getModifiedFoodValues(holder.method_6047(), holder);
        // A null from AppleSkin is passed on as null, so callers must check for a missing preview.
        return values == null ? null : new AppleSkinCompat.FoodPreview(values.hunger, values.saturation);
    }
}
