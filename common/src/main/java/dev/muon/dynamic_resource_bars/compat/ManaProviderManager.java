/*
 * Keeps one mana provider per mana source. Loader code registers them by source, and the
 * orchestrator looks one up by the configured behaviour each frame.
 */
package dev.muon.dynamic_resource_bars.compat;

import dev.muon.dynamic_resource_bars.provider.ManaBarBehavior;
import java.util.EnumMap;
import java.util.Map;

/** The mana providers the loader registered, one a mana source. */
public final class ManaProviderManager {
    /**
     * An EnumMap keyed by behaviour; a second registration for the same source replaces the first.
     */
    private static final Map<ManaBarBehavior, ManaProvider> PROVIDERS = new EnumMap<>(ManaBarBehavior.class);

    private ManaProviderManager() {}

    public static void setIronsSpellbooksProvider(ManaProvider provider) {
        PROVIDERS.put(ManaBarBehavior.IRONS_SPELLBOOKS, provider);
    }

    public static void setArsNouveauProvider(ManaProvider provider) {
        PROVIDERS.put(ManaBarBehavior.ARS_NOUVEAU, provider);
    }

    public static void setRpgManaProvider(ManaProvider provider) {
        PROVIDERS.put(ManaBarBehavior.RPG_MANA, provider);
    }

    public static void setManaAttributesProvider(ManaProvider provider) {
        PROVIDERS.put(ManaBarBehavior.MANA_ATTRIBUTES, provider);
    }

    /** The provider for that behaviour, or null where none is registered. */
    public static ManaProvider getProvider(ManaBarBehavior behavior) {
        // OFF, or any source never registered, gives null, which the callers treat as "draw
        // nothing".
        return PROVIDERS.get(behavior);
    }
}
