// Stand-in for Iron's Spellbooks' ClientMagicData: the client's copy of the player's mana and cast state.
// The maximum mana, an attribute in the real mod, is held here too.
package io.redspace.ironsspellbooks.player;

import io.redspace.ironsspellbooks.api.spells.CastSource;

public class ClientMagicData {
    private static int playerMana = 100;
    public static int maxMana = 100;
    public static String castingSpellId = "";

    public static int getPlayerMana() { return playerMana; }

    public static void setMana(int playerMana) { ClientMagicData.playerMana = playerMana; }

    public static int getMaxMana() { return maxMana; }

    public static void setClientCastState(String spellId, int spellLevel, int castDuration, CastSource castSource, String castingEquipmentSlot) {
        castingSpellId = spellId;
    }
}
