// Stand-in for Minecraft's MultiPlayerGameMode: the player's game mode.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
    /**
     * A public field here; Minecraft keeps the mode private.
     */
    public GameType mode = GameType.SURVIVAL;

    public GameType getPlayerMode() { return mode; }

    public boolean hasExperience() { return mode == GameType.SURVIVAL || mode == GameType.ADVENTURE; }

    public boolean canHurtPlayer() { return hasExperience(); }
}
