// Stand-in for Minecraft's GuiGraphics: the renderer's stand-in. It draws nothing and records each call as
// one line (what, where, size, colour or text, and the pose's translation), in order.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;

public class GuiGraphics {
    private final int width;
    private final int height;
    private final PoseStack pose = new PoseStack();
    private final List<String> drawn = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() { return width; }

    public int guiHeight() { return height; }

    public PoseStack pose() { return pose; }

    /** The lines recorded so far, one a draw call. */
    public List<String> drawn() { return drawn; }

    /**
     * texWidth and texHeight are ignored, so only u,v and the target size are recorded; Minecraft
     * uses them to scale the UVs.
     */
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texWidth, int texHeight) {
        record("blit " + texture, x, y, w, h, u == 0 && v == 0 ? "" : " uv " + num(u) + "," + num(v));
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int w, int h) {
        record("sprite " + sprite, x, y, w, h, "");
    }

    /**
     * The sprite's full size is dropped, unlike Minecraft, which draws only the w by h part at u,v
     * of it.
     */
    public void blitSprite(ResourceLocation sprite, int spriteWidth, int spriteHeight, int u, int v, int x, int y, int w, int h) {
        record("sprite " + sprite, x, y, w, h, " uv " + u + "," + v);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        record("text \"" + text + "\"", x, y, font.width(text), font.lineHeight, " color " + hex(color) + (shadow ? " shadow" : ""));
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.getString(), x, y, color, shadow);
    }

    public void renderItem(LivingEntity entity, ItemStack stack, int x, int y, int seed) {
        record("item " + stack, x, y, 16, 16, " seed " + seed);
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        // An empty stack records count 0 here, where Minecraft draws nothing; durability bars and
        // cooldowns are never recorded.
        if (stack.getCount() != 1) {
            record("count " + stack.getCount(), x, y, 16, 16, "");
        }
    }

    private void record(String what, int x, int y, int w, int h, String extra) {
        Matrix4f m = pose.last().pose();
        drawn.add(what + " at " + x + "," + y + " size " + w + "x" + h + extra
                + " pose " + num(m.m30()) + "," + num(m.m31()) + "," + num(m.m32()));
    }

    private static String hex(int color) { return String.format("#%08X", color); }

    private static String num(float f) { return f == (int) f ? String.valueOf((int) f) : String.valueOf(f); }
}
