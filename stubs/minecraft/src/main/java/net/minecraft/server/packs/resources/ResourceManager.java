// Stand-in for Minecraft's ResourceManager: assets/<namespace>/<path> read from the game's class path.
package net.minecraft.server.packs.resources;

import java.util.Optional;
import net.minecraft.class_3300;
import net.minecraft.resources.ResourceLocation;

public class ResourceManager implements class_3300 {
    private final ClassLoader loader;

    public ResourceManager(ClassLoader loader) { this.loader = loader; }

    public Optional<Resource> getResource(ResourceLocation location) {
        String name = "assets/" + location.getNamespace() + "/" + location.getPath();
        return loader.getResource(name) == null ? Optional.empty() : Optional.of(() -> loader.getResourceAsStream(name));
    }
}
