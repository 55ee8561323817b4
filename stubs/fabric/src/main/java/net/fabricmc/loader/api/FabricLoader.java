// Stand-in for Fabric Loader's FabricLoader: which mods are loaded.
package net.fabricmc.loader.api;

import java.util.Set;

public class FabricLoader {
    private static FabricLoader instance;
    private final Set<String> loaded;

    private FabricLoader(Set<String> loaded) { this.loaded = loaded; }

    /** Called by the host's Fabric world at start. */
    public static void init(Set<String> loaded) { instance = new FabricLoader(loaded); }

    public static FabricLoader getInstance() { return instance; }

    public boolean isModLoaded(String id) { return loaded.contains(id); }
}
