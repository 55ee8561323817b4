/*
 * Draws the stamina bar either from a provider's values or from the player's food level. In food
 * mode it adds what AppleSkin reports the held food would restore. That gain is shown as a segment
 * past the current fill and appended to the value text.
 */
package dev.muon.dynamic_resource_bars.render;

import dev.muon.dynamic_resource_bars.Constants;
import dev.muon.dynamic_resource_bars.compat.AppleSkinCompat;
import dev.muon.dynamic_resource_bars.util.ScreenRect;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/** The stamina bar: food, or another mod's stamina. */
public final class StaminaBarRenderer extends BarRenderer {
    public static final StaminaBarRenderer INSTANCE = new StaminaBarRenderer();
    /**
     * The food scale the bar fills against.
     */
    public static final int MAX_FOOD = 20;
    private static final ResourceLocation PREVIEW = Constants.loc("textures/gui/stamina_preview.png");

    private StaminaBarRenderer() {
        super("stamina", 11, 50);
    }

    public void render(GuiGraphics graphics, Player player, float value, float max) {
        draw(graphics, player, value, max);
    }

    /** Food as stamina, with what the held food would restore as a preview segment past the fill. */
    public void renderFood(GuiGraphics graphics, Player player) {
        // Food is read from the player here rather than passed in as the provider path does.
        int food = player.getFoodData().getFoodLevel();
        ScreenRect rect = draw(graphics, player, food, MAX_FOOD);
        AppleSkinCompat.FoodPreview preview = AppleSkinCompat.getHeldFoodPreview(player);
        // No provider, no held food, or a zero or negative gain leaves the plain bar and text.
        if (preview == null || preview.food() <= 0) {
            return;
        }
        // Example on 80 pixels: food 14 gives from 56; a preview of 6 gives to 80.
        int from = fillWidth(food, MAX_FOOD, rect.width());
        // fillWidth clamps at MAX_FOOD, so food 18 plus 6 also stops at 80 and the segment never
        // runs past the bar.
        int to = fillWidth(food + preview.food(), MAX_FOOD, rect.width());
        // At full food from equals to, so no segment is drawn, though the text still shows the
        // gain.
        if (to > from) {
            // The texture offset u = from keeps the preview texture lined up with the bar rather
            // than starting its image at the segment.
            graphics.blit(PREVIEW, rect.x() + from, rect.y(), from, 0, to - from, rect.height(), rect.width(), rect.height());
        }
        // E.g. "14/20 +6 (+7.2)"; String.format uses the default locale, so the decimal mark can
        // differ.
        text += " +" + preview.food() + (preview.saturation() > 0 ? String.format(" (+%.1f)", preview.saturation()) : "");
    }
}
