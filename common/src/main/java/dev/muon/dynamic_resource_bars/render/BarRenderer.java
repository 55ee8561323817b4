package dev.muon.dynamic_resource_bars.render;

import dev.muon.dynamic_resource_bars.Constants;
import dev.muon.dynamic_resource_bars.util.ScreenRect;
import dev.muon.dynamic_resource_bars.util.TickHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/**
 * One resource bar: a background, a fill as wide as value / maximum, and the value text drawn later in the
 * text pass. Its place is fixed relative to the screen's centre and bottom, above the hotbar and info bar.
 */
public abstract class BarRenderer {
    public static final int WIDTH = 80;
    public static final int HEIGHT = 10;

    private final ResourceLocation background;
    private final ResourceLocation fill;
    private final int offsetX;
    private final int offsetY;
    protected String text;

    protected BarRenderer(String name, int offsetX, int offsetY) {
        this.background = Constants.loc("textures/gui/" + name + "_background.png");
        this.fill = Constants.loc("textures/gui/" + name + "_bar.png");
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /** Where the bar is on screen this frame. */
    public ScreenRect getScreenRect(Player player) {
        var window = Minecraft.getInstance().getWindow();
        return new ScreenRect(window.getGuiScaledWidth() / 2 + offsetX, window.getGuiScaledHeight() - offsetY, WIDTH, HEIGHT);
    }

    /** The fill's width in pixels: value / max of width, with value clamped to 0..max. */
    public static int fillWidth(float value, float max, int width) {
        if (max <= 0) {
            return 0;
        }
        return (int) (width * Math.max(0, Math.min(value, max)) / max);
    }

    /** Draws the background and the fill, and keeps the value text for the text pass. */
    protected ScreenRect draw(GuiGraphics graphics, Player player, float value, float max) {
        ScreenRect rect = getScreenRect(player);
        graphics.blit(background, rect.x(), rect.y(), 0, 0, rect.width(), rect.height(), rect.width(), rect.height());
        drawFill(graphics, fill, rect.x(), rect.y(), fillWidth(value, max, rect.width()), rect.height());
        text = (int) Math.ceil(value) + "/" + (int) Math.ceil(max);
        return rect;
    }

    /** Draws the current animation frame of a fill texture, cut to width. */
    protected static void drawFill(GuiGraphics graphics, ResourceLocation texture, int x, int y, int width, int height) {
        if (width <= 0) {
            return;
        }
        TextureAnimationCache.Animation animation = TextureAnimationCache.get(texture);
        int v = animation.frameAt(TickHandler.getTicks()) * height;
        graphics.blit(texture, x, y, 0, v, width, height, WIDTH, height * animation.frames());
    }

    /** The text pass: draws the value text if the bar was drawn since the last pass. */
    public void renderText(GuiGraphics graphics, Player player) {
        if (text == null) {
            return;
        }
        ScreenRect rect = getScreenRect(player);
        var font = Minecraft.getInstance().font;
        graphics.drawString(font, text, rect.x() + (rect.width() - font.width(text)) / 2, rect.y() + 1, 0xFFFFFFFF, true);
        text = null;
    }
}
