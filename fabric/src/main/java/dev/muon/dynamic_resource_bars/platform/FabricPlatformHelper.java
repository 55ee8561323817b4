/*
 * Answers isModLoaded from Fabric Loader's set of loaded mods.
 */
package dev.muon.dynamic_resource_bars.platform;

import dev.muon.dynamic_resource_bars.platform.services.IPlatformHelper;

import net.fabricmc.loader.api.FabricLoader;

public class FabricPlatformHelper implements IPlatformHelper {
    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }
}
