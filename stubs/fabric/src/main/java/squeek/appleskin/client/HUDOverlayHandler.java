// Stand-in for AppleSkin's HUD: each frame, fires each overlay's event and draws the overlays not cancelled.
package squeek.appleskin.client;

import java.util.function.Supplier;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import squeek.appleskin.api.event.HUDOverlayEvent;
import squeek.appleskin.api.handler.EventHandler;

public final class HUDOverlayHandler {
    private HUDOverlayHandler() {}

    public static void render(GuiGraphics graphics) {
        draw(graphics, "hunger_restored", HUDOverlayEvent.HungerRestored.EVENT, HUDOverlayEvent.HungerRestored::new);
        draw(graphics, "saturation", HUDOverlayEvent.Saturation.EVENT, HUDOverlayEvent.Saturation::new);
        draw(graphics, "exhaustion", HUDOverlayEvent.Exhaustion.EVENT, HUDOverlayEvent.Exhaustion::new);
        draw(graphics, "health_restored", HUDOverlayEvent.HealthRestored.EVENT, HUDOverlayEvent.HealthRestored::new);
    }

    private static <T extends HUDOverlayEvent> void draw(GuiGraphics graphics, String overlay, Event<EventHandler<T>> event, Supplier<T> create) {
        T fired = create.get();
        event.listeners().forEach(listener -> listener.interact(fired));
        // Every frame draws each uncancelled overlay as one fixed sprite, whatever the player
        // holds; AppleSkin draws overlays only when they apply.
        if (!fired.isCanceled) {
            graphics.blitSprite(ResourceLocation.fromNamespaceAndPath("appleskin", overlay), graphics.guiWidth() / 2, graphics.guiHeight() - 39, 81, 9);
        }
    }
}
