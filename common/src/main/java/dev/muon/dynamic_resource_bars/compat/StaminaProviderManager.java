package dev.muon.dynamic_resource_bars.compat;

import dev.muon.dynamic_resource_bars.provider.StaminaBarBehavior;
import java.util.EnumMap;
import java.util.Map;

/** The stamina providers the loader registered, one a stamina source. */
public final class StaminaProviderManager {
    private static final Map<StaminaBarBehavior, StaminaProvider> PROVIDERS = new EnumMap<>(StaminaBarBehavior.class);

    private StaminaProviderManager() {}

    public static void setStaminaAttributesProvider(StaminaProvider provider) {
        PROVIDERS.put(StaminaBarBehavior.STAMINA_ATTRIBUTES, provider);
    }

    public static void setParaglidersProvider(StaminaProvider provider) {
        PROVIDERS.put(StaminaBarBehavior.PARAGLIDERS, provider);
    }

    /** The provider for that behaviour, or null where none is registered. */
    public static StaminaProvider getProvider(StaminaBarBehavior behavior) {
        return PROVIDERS.get(behavior);
    }
}
