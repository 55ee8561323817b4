// Stand-in for Minecraft's AbstractHorse: a living, jumpable mount.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;

public class AbstractHorse extends LivingEntity implements PlayerRideableJumping {
    public int jumpCooldown;

    @Override
    public int getJumpCooldown() { return jumpCooldown; }
}
