/*
 * Checks three render rules. BarRenderer.fillWidth scales and clamps the fill. ManaBarRenderer
 * lights a highlight for HIGHLIGHT_TICKS ticks after a drain. TextureAnimationCache reads the
 * frame count and frame time from a resource pack's .mcmeta.
 */
package dev.muon.dynamic_resource_bars.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.muon.dynamic_resource_bars.Constants;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BarRulesTest {
    @TempDir
    Path dir;

    @Test
    void fillIsValueOverMaximumClampedToTheBar() {
        // The fill is the first argument over the second, times the third, clamped to 0..width. So
        // 7.5 of 20 is 0.375 of 80, which is 30, and 35 of 20 clamps to 80. A negative value, or a
        // maximum of 0, gives 0.
        assertEquals(0, BarRenderer.fillWidth(0, 20, 80));
        assertEquals(0, BarRenderer.fillWidth(-3, 20, 80));
        assertEquals(30, BarRenderer.fillWidth(7.5f, 20, 80));
        assertEquals(80, BarRenderer.fillWidth(35, 20, 80));
        assertEquals(0, BarRenderer.fillWidth(5, 0, 80));
    }

    @Test
    void manaDrainHighlightsTheFillUntilItRunsOut() {
        Minecraft mc = new Minecraft(dir.toFile());
        // onManaDrain arms the highlight. Each loop step renders once and then ticks, so the
        // highlight must show on ticks 0 through HIGHLIGHT_TICKS - 1 and be gone on tick
        // HIGHLIGHT_TICKS.
        ManaBarRenderer.INSTANCE.onManaDrain();
        for (int tick = 0; tick <= ManaBarRenderer.HIGHLIGHT_TICKS; tick++) {
            GuiGraphics graphics = new GuiGraphics(480, 270);
            ManaBarRenderer.INSTANCE.render(graphics, mc.player, 50, 100);
            // Looks for the highlight blit at 251,196, size 40x10, that this render call with 50
            // and 100 is expected to produce.
            boolean lit = graphics.drawn().stream().anyMatch(l -> l.startsWith("blit dynamic_resource_bars:textures/gui/mana_highlight.png at 251,196 size 40x10"));
            assertEquals(tick < ManaBarRenderer.HIGHLIGHT_TICKS, lit, "tick " + tick);
            ManaBarRenderer.INSTANCE.tick();
        }
    }

    @Test
    void animationFrameComesFromTheMcmetaAndIsStillWithoutOne() throws Exception {
        // Only the Minecraft's construction is needed. The instance itself is not kept.
        new Minecraft(dir.toFile());
        Path gui = Files.createDirectories(dir.resolve("resourcepacks/pack/assets/dynamic_resource_bars/textures/gui"));
        // Three frames of two ticks each.
        Files.writeString(gui.resolve("mana_bar.png.mcmeta"), "{\"animation\": {\"frametime\": 2, \"frames\": [0, 1, 2]}}");
        Files.writeString(gui.resolve("air_bar.png.mcmeta"), "{\"animation\": {\"height\": 5}}");
        // Drops any cached results, so the files just written are the ones read.
        TextureAnimationCache.clear();
        assertEquals(new TextureAnimationCache.Animation(3, 2), TextureAnimationCache.get(Constants.loc("textures/gui/mana_bar.png")));
        // Tick 5 divided by a frametime of 2 gives 2, the last of frames 0..2.
        assertEquals(2, TextureAnimationCache.get(Constants.loc("textures/gui/mana_bar.png")).frameAt(5));
        // A .mcmeta with only a height and no frames or frametime still yields an animation, here
        // 2 frames of 1 tick.
        assertEquals(new TextureAnimationCache.Animation(2, 1), TextureAnimationCache.get(Constants.loc("textures/gui/air_bar.png")));
        // health_bar has no .mcmeta, so it stays still.
        assertEquals(TextureAnimationCache.Animation.STILL, TextureAnimationCache.get(Constants.loc("textures/gui/health_bar.png")));
    }
}
