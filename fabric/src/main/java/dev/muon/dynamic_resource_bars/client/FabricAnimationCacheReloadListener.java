package dev.muon.dynamic_resource_bars.client;

import dev.muon.dynamic_resource_bars.Constants;
import dev.muon.dynamic_resource_bars.render.TextureAnimationCache;

import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3300;

/**
 * Forgets the bar textures' animations on a resource reload, so a changed resource pack's .mcmeta is read anew.
 */
public class FabricAnimationCacheReloadListener implements SimpleSynchronousResourceReloadListener {
    @Override
    public class_2960 getFabricId() {
        return Constants.loc("animation_cache");
    }

    @Override
    public void method_14491(class_3300 resourceManager) {
        TextureAnimationCache.clear();
    }
}
