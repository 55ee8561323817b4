package dev.muon.dynamic_resource_bars.provider;

/** Which mod the mana bar takes its value from. */
public enum ManaBarBehavior {
    OFF,
    IRONS_SPELLBOOKS,
    ARS_NOUVEAU,
    RPG_MANA,
    MANA_ATTRIBUTES
}
