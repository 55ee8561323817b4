// Stand-in for Minecraft's PlayerRideableJumping: a mount the player can make jump.
package net.minecraft.world.entity;

import net.minecraft.class_1316;

public interface PlayerRideableJumping extends class_1316 {
    int getJumpCooldown();
}
