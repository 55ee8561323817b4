// Stand-in for Minecraft's LocalPlayer: the client's player and its jumpable mount.
package net.minecraft.client.player;

import net.minecraft.class_1657;
import net.minecraft.world.entity.PlayerRideableJumping;

public class LocalPlayer extends class_1657 {
    public float jumpRidingScale;

    public PlayerRideableJumping jumpableVehicle() {
        return getVehicle() instanceof PlayerRideableJumping jumping ? jumping : null;
    }

    public float getJumpRidingScale() { return jumpRidingScale; }
}
