/*
 * Draws the mana bar from values the caller passes in, and can overlay a highlight on the filled
 * part. Either drain call restarts a countdown. tick lowers it by one per call, and the highlight
 * shows while it stays above zero.
 */
package dev.muon.dynamic_resource_bars.render;

import dev.muon.dynamic_resource_bars.Constants;
import dev.muon.dynamic_resource_bars.util.ScreenRect;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/** The mana bar. A drain, or an attempt to spend mana, highlights its fill for a few ticks. */
public final class ManaBarRenderer extends BarRenderer {
    public static final ManaBarRenderer INSTANCE = new ManaBarRenderer();
    public static final int HIGHLIGHT_TICKS = 10;
    private static final ResourceLocation HIGHLIGHT = Constants.loc("textures/gui/mana_highlight.png");

    /**
     * Ticks left of the highlight; only ever set to HIGHLIGHT_TICKS or lowered toward 0.
     */
    private int highlightTicks;

    private ManaBarRenderer() {
        super("mana", 11, 74);
    }

    public void render(GuiGraphics graphics, Player player, float value, float max) {
        ScreenRect rect = draw(graphics, player, value, max);
        // Recomputed with the same formula draw uses, so the highlight matches the fill: value 25
        // of 100 on 80 pixels gives 20.
        int width = fillWidth(value, max, rect.width());
        // An empty fill skips the blit, so no highlight shows on an empty bar.
        if (highlightTicks > 0 && width > 0) {
            graphics.blit(HIGHLIGHT, rect.x(), rect.y(), 0, 0, width, rect.height(), rect.width(), rect.height());
        }
    }

    public void onManaDrain() {
        // Restarts rather than adds: repeated drains keep it at 10, never above.
        highlightTicks = HIGHLIGHT_TICKS;
    }

    public void onManaDrainAttempt() {
        highlightTicks = HIGHLIGHT_TICKS;
    }

    /** Counts the highlight down; called on every client tick. */
    public void tick() {
        // Stops at zero, so ticks while idle cost nothing and the counter never goes negative.
        if (highlightTicks > 0) {
            highlightTicks--;
        }
    }
}
