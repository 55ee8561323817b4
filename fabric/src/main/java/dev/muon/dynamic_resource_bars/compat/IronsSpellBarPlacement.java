package dev.muon.dynamic_resource_bars.compat;

import dev.muon.dynamic_resource_bars.config.ClientConfig;
import dev.muon.dynamic_resource_bars.config.ModConfigManager;
import dev.muon.dynamic_resource_bars.provider.ManaBarBehavior;
import dev.muon.dynamic_resource_bars.provider.StaminaBarBehavior;
import dev.muon.dynamic_resource_bars.render.AirBarRenderer;
import dev.muon.dynamic_resource_bars.render.ArmorBarRenderer;
import dev.muon.dynamic_resource_bars.render.HealthBarRenderer;
import dev.muon.dynamic_resource_bars.render.ManaBarRenderer;
import dev.muon.dynamic_resource_bars.render.StaminaBarRenderer;
import dev.muon.dynamic_resource_bars.util.BarRenderBehavior;
import dev.muon.dynamic_resource_bars.util.Position;
import dev.muon.dynamic_resource_bars.util.ScreenRect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;

/**
 * Keeps Iron's Spells 'n Spellbooks' spell bar from sitting on the
 * health / stamina / mana / armor / air bars the mod draws, gated on
 * {@link ClientConfig#keepIronsSpellBarClearOfBars}.
 */
public final class IronsSpellBarPlacement {

    public static final String MOD_ID = "irons_spellbooks";

    /** Vertical slack above and below the spell bar, so it keeps a clear gap from the bars. */
    private static final int VERTICAL_PADDING = 10;

    /** Horizontal slack on each side of the spell bar. */
    private static final int HORIZONTAL_PADDING = 2;

    /** Where the spell slots were last placed. */
    private static ScreenRect lastSlotsRect;

    private IronsSpellBarPlacement() {
    }

    /**
     * Where the spell slots were last placed, in final screen space, or {@code null}
     * if none has been recorded.
     */
    public static ScreenRect lastSlotsRect() {
        return lastSlotsRect;
    }

    /** Clears the remembered slot rect. */
    public static void forgetLastSlotsRect() {
        lastSlotsRect = null;
    }

    /**
     * The offset to append to Spells' slot position, and remember where the
     * slots land either way.
     */
    public static Position offsetClearOfBars(ScreenRect slots, class_1657 player, int screenWidth, int screenHeight) {
        ClientConfig config = ModConfigManager.getClient();
        Position offset = config.enableMod && config.keepIronsSpellBarClearOfBars
                ? offsetClearOf(slots, drawnBarRects(player), screenWidth, screenHeight)
                : new Position(0, 0);
        // Recorded even with the feature off (zero offset), so it always reflects where the slots
        // are actually placed.
        lastSlotsRect = new ScreenRect(
                slots.x() + offset.x(), slots.y() + offset.y(), slots.width(), slots.height());
        return offset;
    }

    /**
     * The rects of the bars the mod actually draws, so an off or vanilla bar
     * neither blocks the slots nor lifts them off their default spot.
     */
    public static List<ScreenRect> drawnBarRects(class_1657 player) {
        ClientConfig config = ModConfigManager.getClient();
        List<ScreenRect> rects = new ArrayList<>();
        if (config.healthBarBehavior == BarRenderBehavior.CUSTOM) {
            rects.add(HealthBarRenderer.INSTANCE.getScreenRect(player));
        }
        if (config.staminaBarBehavior != StaminaBarBehavior.OFF) {
            rects.add(StaminaBarRenderer.INSTANCE.getScreenRect(player));
        }
        if (config.manaBarBehavior != ManaBarBehavior.OFF) {
            rects.add(ManaBarRenderer.INSTANCE.getScreenRect(player));
        }
        if (config.armorBarBehavior == BarRenderBehavior.CUSTOM) {
            rects.add(ArmorBarRenderer.INSTANCE.getScreenRect(player));
        }
        if (config.airBarBehavior == BarRenderBehavior.CUSTOM) {
            rects.add(AirBarRenderer.INSTANCE.getScreenRect(player));
        }
        return rects;
    }

    /**
     * An offset moving {@code slots} out of {@code obstacles}: sliding left is tried
     * first, then sliding up; if neither finds room, no offset is applied.
     */
    static Position offsetClearOf(ScreenRect slots, List<ScreenRect> obstacles, int screenWidth, int screenHeight) {
        ScreenRect padded = new ScreenRect(
                slots.x() - HORIZONTAL_PADDING, slots.y() - VERTICAL_PADDING,
                slots.width() + HORIZONTAL_PADDING * 2, slots.height() + VERTICAL_PADDING * 2);
        if (firstOverlap(padded, obstacles) == null) {
            return new Position(0, 0);
        }

        ScreenRect left = slideLeft(padded, obstacles);
        if (left != null) {
            // Offsets are taken between padded rects; padding shifts both by the same amount, so
            // the difference applies unchanged to the slots. Slots at (100,200) sized 80x20 pad to
            // (98,190) sized 84x40, and sliding to x=66 gives offset (-32,0).
            return new Position(left.x() - padded.x(), 0);
        }

        // No room on the left, so clamp onto the screen horizontally and go up.
        int onScreenX = Math.max(0, Math.min(padded.x(), screenWidth - padded.width()));
        ScreenRect above = slideUp(new ScreenRect(onScreenX, padded.y(), padded.width(), padded.height()), obstacles);
        if (above != null) {
            // The x part includes the clamp shift, so the slots can move sideways as well as up.
            return new Position(above.x() - padded.x(), above.y() - padded.y());
        }

        return new Position(0, 0);
    }

    /**
     * Returns the first free spot found moving leftward, or null once it passes the left screen
     * edge or still overlaps after obstacles.size()+1 checks.
     */
    private static ScreenRect slideLeft(ScreenRect rect, List<ScreenRect> obstacles) {
        // The bound guarantees termination.
        for (int i = 0; i <= obstacles.size(); i++) {
            ScreenRect hit = firstOverlap(rect, obstacles);
            if (hit == null) {
                return rect;
            }
            // Puts the padded rect's right edge on the hit's left edge. Since overlaps() treats
            // edges as half-open, touching no longer counts, so that obstacle is cleared; a hit at
            // x=150 with padded width 84 gives x=66.
            rect = new ScreenRect(hit.x() - rect.width(), rect.y(), rect.width(), rect.height());
            if (rect.x() < 0) {
                return null;
            }
        }
        return null;
    }

    /**
     * Same stepping as slideLeft but upward; null once the top goes above y=0.
     */
    private static ScreenRect slideUp(ScreenRect rect, List<ScreenRect> obstacles) {
        for (int i = 0; i <= obstacles.size(); i++) {
            ScreenRect hit = firstOverlap(rect, obstacles);
            if (hit == null) {
                return rect;
            }
            rect = new ScreenRect(rect.x(), hit.y() - rect.height(), rect.width(), rect.height());
            if (rect.y() < 0) {
                return null;
            }
        }
        return null;
    }

    /**
     * Obstacles are checked in list order, so the earliest listed bar decides each slide step.
     */
    private static ScreenRect firstOverlap(ScreenRect rect, List<ScreenRect> obstacles) {
        for (ScreenRect obstacle : obstacles) {
            if (overlaps(rect, obstacle)) {
                return obstacle;
            }
        }
        return null;
    }

    public static boolean overlaps(ScreenRect a, ScreenRect b) {
        // Rects with zero or negative size never overlap anything, so such a bar never blocks the
        // slots.
        if (a.width() <= 0 || a.height() <= 0 || b.width() <= 0 || b.height() <= 0) {
            return false;
        }
        return a.x() < b.x() + b.width() && b.x() < a.x() + a.width()
                && a.y() < b.y() + b.height() && b.y() < a.y() + a.height();
    }
}
