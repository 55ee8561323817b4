// Stand-in for NeoForge's ModList: which mods are loaded, and the loader's annotation scan of the mod's classes.
package net.neoforged.fml;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModList {
    private static ModList instance;
    private final Set<String> loaded;
    private final Map<String, List<String>> scan;

    private ModList(Set<String> loaded, Map<String, List<String>> scan) {
        this.loaded = loaded;
        this.scan = scan;
    }

    /** Called by the host's NeoForge world at start. */
    public static void init(Set<String> loaded, Map<String, List<String>> scan) { instance = new ModList(loaded, scan); }

    public static ModList get() { return instance; }

    public boolean isLoaded(String modId) { return loaded.contains(modId); }

    /** The classes of the loaded mods that carry the annotation. */
    public List<String> annotatedClasses(Class<?> annotation) { return scan.getOrDefault("@" + annotation.getName(), List.of()); }
}
