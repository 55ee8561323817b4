/*
 * Answers isModLoaded from NeoForge's ModList.
 */
package dev.muon.dynamic_resource_bars.platform;

import dev.muon.dynamic_resource_bars.platform.services.IPlatformHelper;

import net.neoforged.fml.ModList;

public class NeoForgePlatformHelper implements IPlatformHelper {
    @Override
    public boolean isModLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }
}
