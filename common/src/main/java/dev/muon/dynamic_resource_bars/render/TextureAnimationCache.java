/*
 * Finds how many vertically stacked frames each bar texture has and how many ticks each frame
 * lasts. It reads the texture's .png.mcmeta for the animation settings and the PNG header for the
 * image size. Results are cached per texture until clear, and drawFill calls get on every draw.
 * Any texture it can't read counts as a single still frame.
 */
package dev.muon.dynamic_resource_bars.render;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import dev.muon.dynamic_resource_bars.Constants;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * The animation of each bar texture, read once from its .png.mcmeta and kept until {@link #clear()} (on a
 * resource reload). The frames are stacked vertically; a texture without .mcmeta has one frame.
 */
public final class TextureAnimationCache {
    /**
     * A concurrent map, so lookups and clear can come from different threads.
     */
    private static final Map<ResourceLocation, Animation> CACHE = new ConcurrentHashMap<>();

    private TextureAnimationCache() {}

    public record Animation(int frames, int frameTime) {
        /**
         * One frame lasting one tick; the frame time of 1 keeps frameAt from dividing by zero.
         */
        public static final Animation STILL = new Animation(1, 1);

        /**
         * Integer division picks the frame: with frameTime 2 and 4 frames, tick 9 gives 9 / 2 = 4,
         * 4 % 4 = 0, back to frame 0.
         */
        public int frameAt(long tick) {
            return (int) (tick / frameTime % frames);
        }
    }

    public static Animation get(ResourceLocation texture) {
        // computeIfAbsent reads each texture once; a failed read is cached as STILL too, until
        // clear.
        return CACHE.computeIfAbsent(texture, TextureAnimationCache::read);
    }

    /**
     * Without this, textures changed by a resource reload would keep their old frame counts.
     */
    public static void clear() {
        CACHE.clear();
    }

    private static Animation read(ResourceLocation texture) {
        ResourceManager resources = Minecraft.getInstance().getResourceManager();
        // The metadata sits beside the texture, e.g. mana_bar.png.mcmeta.
        Optional<Resource> meta = resources.getResource(texture.withPath(texture.getPath() + ".mcmeta"));
        Optional<Resource> image = resources.getResource(texture);
        // A texture with no .mcmeta, or a missing image, is drawn as one still frame.
        if (meta.isEmpty() || image.isEmpty()) {
            return Animation.STILL;
        }
        // try-with-resources closes both streams, on failure as well.
        try (InputStream metaIn = meta.get().open(); DataInputStream png = new DataInputStream(image.get().open())) {
            JsonObject animation = JsonParser.parseReader(new InputStreamReader(metaIn, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("animation");
            // The PNG's IHDR chunk: 8 bytes of signature, 8 of chunk header, then width and height.
            png.skipNBytes(16);
            // DataInputStream reads big-endian, the byte order PNG uses for these fields.
            int width = png.readInt();
            int height = png.readInt();
            // Without a height entry the frames are square, as tall as the image is wide.
            int frameHeight = animation.has("height") ? animation.get("height").getAsInt() : width;
            // An explicit frames list counts its entries; otherwise the image is cut evenly, e.g.
            // 80 wide by 320 tall with height 80 gives 4 frames.
            int frames = animation.has("frames") ? animation.getAsJsonArray("frames").size() : height / frameHeight;
            // Without frametime each frame lasts one tick.
            int frameTime = animation.has("frametime") ? animation.get("frametime").getAsInt() : 1;
            // Clamped to at least 1, so frameAt never divides by or takes the remainder of zero,
            // even for a frames list that is empty.
            return new Animation(Math.max(1, frames), Math.max(1, frameTime));
        } catch (IOException | RuntimeException e) {
            Constants.LOG.log(System.Logger.Level.WARNING, "Animation of {0} can''t be read: {1}", texture, e.getMessage());
            return Animation.STILL;
        }
    }
}
