/*
 * Holds the mod id and a logger named after it, and builds resource locations in the mod's
 * namespace.
 */
package dev.muon.dynamic_resource_bars;

import net.minecraft.resources.ResourceLocation;

public final class Constants {
    public static final String MOD_ID = "dynamic_resource_bars";
    /**
     * A platform logger named by the mod id. It is not a loader logger, so it works the same under
     * both loaders.
     */
    public static final System.Logger LOG = System.getLogger(MOD_ID);

    private Constants() {}

    /** A resource location in the mod's namespace. */
    public static ResourceLocation loc(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
