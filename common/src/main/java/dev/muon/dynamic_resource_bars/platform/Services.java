/*
 * Finds the loader's IPlatformHelper once, through Java's ServiceLoader, and exposes it as a
 * shared constant.
 */
package dev.muon.dynamic_resource_bars.platform;

import dev.muon.dynamic_resource_bars.platform.services.IPlatformHelper;
import java.util.ServiceLoader;

/** The loader's implementations, found through each loader module's META-INF/services. */
public final class Services {
    /**
     * Resolved when the class is first used. Without an implementation, that first use fails with
     * the IllegalStateException below.
     */
    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

    private Services() {}

    static <T> T load(Class<T> type) {
        // Where several are present, the first found wins.
        return ServiceLoader.load(type, Services.class.getClassLoader()).findFirst()
                .orElseThrow(() -> new IllegalStateException("No implementation of " + type.getName()));
    }
}
