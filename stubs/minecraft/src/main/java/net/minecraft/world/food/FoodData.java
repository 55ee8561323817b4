// Stand-in for Minecraft's FoodData: food level (0..20) and saturation.
package net.minecraft.world.food;

public class FoodData {
    public int foodLevel = 20;
    public float saturation = 5;

    public int getFoodLevel() { return foodLevel; }

    public float getSaturationLevel() { return saturation; }
}
