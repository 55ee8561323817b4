// Stand-in for Minecraft's LivingEntity: health, absorption and armour.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    public float health = 20;
    public float maxHealth = 20;
    public float absorption;
    public int armor;

    public float getHealth() { return health; }

    /**
     * Minecraft reads this from the max-health attribute instead.
     */
    public float getMaxHealth() { return maxHealth; }

    public float getAbsorptionAmount() { return absorption; }

    public int getArmorValue() { return armor; }
}
