// Stand-in for Stamina Attributes' StaminaUsingEntity, which that mod mixes into living entities (the Fabric
// world's player implements it).
package com.github.theredbrain.staminaattributes.entity;

public interface StaminaUsingEntity {
    float staminaattributes$getStamina();

    float staminaattributes$getMaxStamina();
}
