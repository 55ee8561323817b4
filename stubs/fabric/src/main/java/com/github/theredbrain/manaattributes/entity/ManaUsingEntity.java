// Stand-in for Mana Attributes' ManaUsingEntity, which that mod mixes into living entities (the Fabric world's
// player implements it).
package com.github.theredbrain.manaattributes.entity;

public interface ManaUsingEntity {
    float manaattributes$getMana();

    float manaattributes$getMaxMana();
}
