package dev.muon.dynamic_resource_bars.provider;

/** Where the stamina bar takes its value from. */
public enum StaminaBarBehavior {
    OFF,
    FOOD,
    PARAGLIDERS,
    STAMINA_ATTRIBUTES
}
