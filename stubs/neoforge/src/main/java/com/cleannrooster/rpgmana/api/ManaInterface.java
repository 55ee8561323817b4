// Stand-in for RPG Mana's ManaInterface, which that mod mixes into the player (the NeoForge world's player
// implements it).
package com.cleannrooster.rpgmana.api;

public interface ManaInterface {
    double getMana();

    double getMaxMana();
}
