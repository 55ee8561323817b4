// Stand-in for Minecraft's ItemStack: an item id, a count and the pick-up pop time.
package net.minecraft.world.item;

import net.minecraft.class_1799;

public class ItemStack extends class_1799 {
    public static final ItemStack EMPTY = new ItemStack("minecraft:air", 0);

    private final String item;
    private final int count;
    public int popTime;

    public ItemStack(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return count <= 0 || item.equals("minecraft:air"); }

    public int getCount() { return isEmpty() ? 0 : count; }

    public int getPopTime() { return popTime; }

    public String getItem() { return item; }

    @Override
    public String toString() { return item; }
}
