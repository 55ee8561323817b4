// Stand-in: Fabric's runtime name for ItemStack, which extends it so one object serves under both names.
package net.minecraft;

public abstract class class_1799 {}
