package dev.muon.dynamic_resource_bars;

import dev.muon.dynamic_resource_bars.config.ModConfigManager;

/** Start-up shared by both loaders' entries. */
public final class CommonClass {
    private CommonClass() {}

    public static void initClient() {
        ModConfigManager.load();
    }
}
