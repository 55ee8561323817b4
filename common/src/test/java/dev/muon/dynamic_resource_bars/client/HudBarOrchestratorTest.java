/*
 * Checks HudBarOrchestrator's health and food passes and its text pass against the shared client
 * config from ModConfigManager.getClient(). The health pass must return true for every behaviour
 * but VANILLA, and must draw only for CUSTOM. The food pass's result follows the stamina
 * behaviour. The text pass must still run a deferred offhand task while the mod is switched off.
 * Each test builds a Minecraft over a JUnit temp directory and changes fields of the config
 * object, which the tests share.
 */
package dev.muon.dynamic_resource_bars.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.muon.dynamic_resource_bars.config.ClientConfig;
import dev.muon.dynamic_resource_bars.config.ModConfigManager;
import dev.muon.dynamic_resource_bars.provider.StaminaBarBehavior;
import dev.muon.dynamic_resource_bars.render.CustomHudRenderer;
import dev.muon.dynamic_resource_bars.util.BarRenderBehavior;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HudBarOrchestratorTest {
    /**
     * A fresh directory for each test, handed to every Minecraft constructor below.
     */
    @TempDir
    Path dir;

    @Test
    void returnSaysWhetherVanillaMustNotDrawForEachBehaviour() {
        Minecraft mc = new Minecraft(dir.toFile());
        ClientConfig config = ModConfigManager.getClient();
        // Covers every enum value. HIDDEN, for example, returns true, so vanilla is skipped, yet
        // draws nothing.
        for (BarRenderBehavior behavior : BarRenderBehavior.values()) {
            config.healthBarBehavior = behavior;
            // A new 480x270 graphics for each behaviour, so drawn() holds only this pass's calls.
            GuiGraphics graphics = new GuiGraphics(480, 270);
            assertEquals(behavior != BarRenderBehavior.VANILLA, HudBarOrchestrator.renderHealth(graphics, mc.getTimer()), behavior.name());
            assertEquals(behavior == BarRenderBehavior.CUSTOM, !graphics.drawn().isEmpty(), behavior.name());
        }
        // With stamina from Paragliders the food pass returns false and leaves vanilla's food to
        // draw. With FOOD it returns true.
        config.staminaBarBehavior = StaminaBarBehavior.PARAGLIDERS;
        assertEquals(false, HudBarOrchestrator.renderFood(new GuiGraphics(480, 270), mc.getTimer()));
        config.staminaBarBehavior = StaminaBarBehavior.FOOD;
        assertEquals(true, HudBarOrchestrator.renderFood(new GuiGraphics(480, 270), mc.getTimer()));
        // With the mod off, both passes return false whatever behaviours are set. enableMod is
        // then put back, because the other test reads the same config object.
        config.enableMod = false;
        assertEquals(false, HudBarOrchestrator.renderHealth(new GuiGraphics(480, 270), mc.getTimer()));
        assertEquals(false, HudBarOrchestrator.renderFood(new GuiGraphics(480, 270), mc.getTimer()));
        config.enableMod = true;
    }

    @Test
    void textPassFlushesTheDeferredOffhandEvenWithTheModOff() {
        Minecraft mc = new Minecraft(dir.toFile());
        List<String> ran = new ArrayList<>();
        // The task is deferred before the mod is switched off, so only a text pass can run it.
        CustomHudRenderer.deferOffhandTask(new GuiGraphics(480, 270), () -> ran.add("offhand"));
        ModConfigManager.getClient().enableMod = false;
        // The pass with the mod off must flush the task. The pass with the mod on then finds
        // nothing left, so the list holds exactly one entry, not two.
        HudBarOrchestrator.renderAllText(new GuiGraphics(480, 270), mc.getTimer());
        ModConfigManager.getClient().enableMod = true;
        HudBarOrchestrator.renderAllText(new GuiGraphics(480, 270), mc.getTimer());
        assertEquals(List.of("offhand"), ran);
    }
}
