// Stand-in for Minecraft's ResourceManager: assets/<namespace>/<path> from the resource packs in the game's
// resourcepacks folder (each subfolder a pack, all enabled), else from the game's class path.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.class_3300;
import net.minecraft.resources.ResourceLocation;

public class ResourceManager implements class_3300 {
    private final ClassLoader loader;
    private final Path packs;

    public ResourceManager(ClassLoader loader, Path packs) {
        this.loader = loader;
        this.packs = packs;
    }

    public Optional<Resource> getResource(ResourceLocation location) {
        String name = "assets/" + location.getNamespace() + "/" + location.getPath();
        if (Files.isDirectory(packs)) {
            try (Stream<Path> dirs = Files.list(packs)) {
                // The first match in the folder's listing order wins; Files.list gives no set
                // order, unlike Minecraft's pack priority.
                Optional<Path> packed = dirs.map(pack -> pack.resolve(name)).filter(Files::isRegularFile).findFirst();
                if (packed.isPresent()) {
                    return Optional.of(() -> Files.newInputStream(packed.get()));
                }
            } catch (IOException e) {
                return Optional.empty();
            }
        }
        return loader.getResource(name) == null ? Optional.empty() : Optional.of(() -> loader.getResourceAsStream(name));
    }
}
