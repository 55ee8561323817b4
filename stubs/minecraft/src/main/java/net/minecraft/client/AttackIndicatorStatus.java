// Stand-in for Minecraft's AttackIndicatorStatus option values.
package net.minecraft.client;

public enum AttackIndicatorStatus { OFF, CROSSHAIR, HOTBAR }
