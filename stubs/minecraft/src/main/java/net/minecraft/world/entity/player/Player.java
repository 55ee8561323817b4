// Stand-in for Minecraft's Player: inventory, arm, attack strength, experience and food.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();
    public HumanoidArm mainArm = HumanoidArm.RIGHT;
    public float attackStrength = 1;
    public int experienceLevel;
    public float experienceProgress;

    public Inventory getInventory() { return inventory; }

    public FoodData getFoodData() { return foodData; }

    public HumanoidArm getMainArm() { return mainArm; }

    public float getAttackStrengthScale(float partialTick) { return attackStrength; }

    public ItemStack getOffhandItem() { return inventory.offhand; }

    public ItemStack getMainHandItem() { return inventory.getSelected(); }

    /**
     * This is only Minecraft's formula below level 15: at level 20 it gives 7 + 40 = 47, where
     * Minecraft gives 62.
     */
    public int getXpNeededForNextLevel() { return 7 + experienceLevel * 2; }
}
