// Stand-in for Farmer's Delight's HUD overlays (Fabric): comfort over the hearts, nourishment over the food.
package vectorwing.farmersdelight.client.gui;

import net.minecraft.class_332;
import net.minecraft.class_9779;
import net.minecraft.resources.ResourceLocation;

public class HUDOverlays {
    public abstract static class BaseOverlay {
        private final ResourceLocation sprite;

        protected BaseOverlay(String name) { sprite = ResourceLocation.fromNamespaceAndPath("farmersdelight", name); }

        /**
         * Draws unconditionally; Farmer's Delight draws these only while the player has the
         * matching effect.
         */
        public void render(class_332 guiGraphics, class_9779 deltaTracker) {
            guiGraphics.method_52706(sprite, guiGraphics.guiWidth() / 2 - 91, guiGraphics.guiHeight() - 39, 81, 9);
        }
    }

    public static class ComfortOverlay extends BaseOverlay {
        public ComfortOverlay() { super("comfort"); }
    }

    public static class NourishmentOverlay extends BaseOverlay {
        public NourishmentOverlay() { super("nourishment"); }
    }
}
