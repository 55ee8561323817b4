/*
 * Works out how far to shift the spell slots bar so it stays clear of the resource bars this mod
 * draws, and remembers where the bar ended up. offsetClearOfBars collects the rectangles of the
 * enabled bars through drawnBarRects. When the config option is on, it asks offsetClearOf for a
 * shift. It then stores the shifted rectangle in shared static state, which lastSlotsRect reads
 * and forgetLastSlotsRect clears. offsetClearOf checks padded bounds with overlaps and first tries
 * staying put, then sliding left, then sliding up.
 */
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

import net.minecraft.world.entity.player.Player;

public final class IronsSpellBarPlacement {
    public static final String MOD_ID = "irons_spellbooks";

    /**
     * Added above and below the slots, so a shifted bar keeps a vertical gap from the bars it
     * avoids.
     */
    private static final int VERTICAL_PADDING = 10;
    private static final int HORIZONTAL_PADDING = 2;

    // Where the spell bar was last placed, including any dodge offset. Null until placed once,
    // or after forgetLastSlotsRect().
    private static ScreenRect lastSlotsRect;

    private IronsSpellBarPlacement() {}

    public static ScreenRect lastSlotsRect() {
        return lastSlotsRect;
    }

    public static void forgetLastSlotsRect() {
        lastSlotsRect = null;
    }

    /**
     * lastSlotsRect is written even when the option is off, with a zero offset, so it always
     * reflects the latest placement.
     */
    public static Position offsetClearOfBars(ScreenRect slots, Player player, int screenWidth, int screenHeight) {
        Position offset = ModConfigManager.getClient().keepIronsSpellBarClearOfBars
                ? offsetClearOf(slots, drawnBarRects(player), screenWidth, screenHeight)
                : new Position(0, 0);
        lastSlotsRect = new ScreenRect(slots.x() + offset.x(), slots.y() + offset.y(), slots.width(), slots.height());
        return offset;
    }

    public static List<ScreenRect> drawnBarRects(Player player) {
        ClientConfig config = ModConfigManager.getClient();
        List<ScreenRect> rects = new ArrayList<>();
        // Health, armor and air count only when CUSTOM, while stamina and mana count whenever not
        // OFF. List order matters because firstOverlap reports the first obstacle in this order.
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

    // Shift of the (padded) spell-bar bounds that clears every obstacle. Preference order: stay put;
    // then slide left past each overlapping obstacle; then, clamped on screen, slide straight up.
    // Returns (0,0) when no free spot exists.
    static Position offsetClearOf(ScreenRect slots, List<ScreenRect> obstacles, int screenWidth, int screenHeight) {
        // Example: slots (100,200,40,20) become (98,190,44,40). The returned delta is the same for
        // padded and unpadded bounds, so callers apply it to the raw slots.
        ScreenRect padded = new ScreenRect(slots.x() - HORIZONTAL_PADDING, slots.y() - VERTICAL_PADDING,
                slots.width() + HORIZONTAL_PADDING * 2, slots.height() + VERTICAL_PADDING * 2);
        if (firstOverlap(padded, obstacles) == null) {
            return new Position(0, 0);
        }
        ScreenRect left = slideLeft(padded, obstacles);
        if (left != null) {
            return new Position(left.x() - padded.x(), 0);
        }
        // Clamps x into [0, screenWidth - width]. If the padded bar is wider than the screen, the
        // min goes negative and the max forces 0. This clamp is part of the returned x offset.
        int onScreenX = Math.max(0, Math.min(padded.x(), screenWidth - padded.width()));
        ScreenRect vertical = new ScreenRect(onScreenX, padded.y(), padded.width(), padded.height());
        ScreenRect up = slideUp(vertical, obstacles);
        if (up != null) {
            return new Position(up.x() - padded.x(), up.y() - padded.y());
        }
        return new Position(0, 0);
    }

    private static ScreenRect slideLeft(ScreenRect rect, List<ScreenRect> obstacles) {
        // Runs at most obstacles.size()+1 times, so the loop always ends even if the bar keeps
        // hitting obstacles.
        for (int shifts = 0; shifts <= obstacles.size(); shifts++) {
            ScreenRect hit = firstOverlap(rect, obstacles);
            if (hit == null) {
                return rect;
            }
            // Places the right edge on the obstacle's left edge. For example, hit.x=100 and width
            // 44 give x=56, which no longer overlaps that obstacle because the test is strict.
            rect = new ScreenRect(hit.x() - rect.width(), rect.y(), rect.width(), rect.height());
            if (rect.x() < 0) {
                return null;
            }
        }
        return null;
    }

    /**
     * Works like slideLeft but moves upward, giving up when the top would go above y=0.
     */
    private static ScreenRect slideUp(ScreenRect rect, List<ScreenRect> obstacles) {
        for (int shifts = 0; shifts <= obstacles.size(); shifts++) {
            ScreenRect hit = firstOverlap(rect, obstacles);
            if (hit == null) {
                return rect;
            }
            // Example: hit.y=200 and height 40 give y=160, so the bar's bottom touches the
            // obstacle's top without overlapping.
            rect = new ScreenRect(rect.x(), hit.y() - rect.height(), rect.width(), rect.height());
            if (rect.y() < 0) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the first overlapping obstacle in list order, not the nearest one.
     */
    private static ScreenRect firstOverlap(ScreenRect rect, List<ScreenRect> obstacles) {
        for (ScreenRect obstacle : obstacles) {
            if (overlaps(rect, obstacle)) {
                return obstacle;
            }
        }
        return null;
    }

    /**
     * Edges are half-open, so rectangles that only touch do not overlap. Any rectangle with zero
     * or negative width or height never overlaps.
     */
    public static boolean overlaps(ScreenRect a, ScreenRect b) {
        return a.width() > 0 && a.height() > 0 && b.width() > 0 && b.height() > 0
                && a.x() < b.x() + b.width() && b.x() < a.x() + a.width()
                && a.y() < b.y() + b.height() && b.y() < a.y() + a.height();
    }
}
