// Stand-in for RPG Mana's ManaInterface, which the mod mixes into the player. The stand-in cannot change the
// stand-in player, so it keeps the local player's mana itself, behind clientPlayer().
package com.cleannrooster.rpgmana.api;

public interface ManaInterface {
    double getMana();

    double getMaxMana();

    final class Local implements ManaInterface {
        public static double mana = 100;
        public static double maxMana = 100;

        @Override public double getMana() { return mana; }
        @Override public double getMaxMana() { return maxMana; }
    }

    static ManaInterface clientPlayer() { return new Local(); }
}
