// Stand-in for AppleSkin's HUDOverlayEvent: fired before each of AppleSkin's HUD overlays; a listener that
// sets isCanceled stops that overlay.
package squeek.appleskin.api.event;

import net.fabricmc.fabric.api.event.Event;
import squeek.appleskin.api.handler.EventHandler;

public abstract class HUDOverlayEvent {
    public boolean isCanceled;

    public static class HungerRestored extends HUDOverlayEvent {
        public static final Event<EventHandler<HungerRestored>> EVENT = new Event<>();
    }

    public static class Saturation extends HUDOverlayEvent {
        public static final Event<EventHandler<Saturation>> EVENT = new Event<>();
    }

    public static class Exhaustion extends HUDOverlayEvent {
        public static final Event<EventHandler<Exhaustion>> EVENT = new Event<>();
    }

    public static class HealthRestored extends HUDOverlayEvent {
        public static final Event<EventHandler<HealthRestored>> EVENT = new Event<>();
    }
}
