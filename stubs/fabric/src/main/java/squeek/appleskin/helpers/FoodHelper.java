// Stand-in for AppleSkin's FoodHelper: the food values of an item, from a table a scenario fills (addFood).
package squeek.appleskin.helpers;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.world.item.ItemStack;
import squeek.appleskin.api.food.FoodValues;

public final class FoodHelper {
    private static final Map<String, FoodValues> FOODS = new HashMap<>();

    private FoodHelper() {}

    public static void addFood(String item, int hunger, float saturation) { FOODS.put(item, new FoodValues(hunger, saturation)); }

    public static boolean isFood(class_1799 stack) { return FOODS.containsKey(((ItemStack) stack).getItem()); }

    public static FoodValues getModifiedFoodValues(class_1799 stack, class_1657 player) { return FOODS.get(((ItemStack) stack).getItem()); }
}
