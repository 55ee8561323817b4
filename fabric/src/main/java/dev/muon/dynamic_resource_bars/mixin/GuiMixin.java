/*
 * Holds back the offhand part of class_329's method_1759 drawing when enableMod is on. The two
 * offhand frame sprite draws and the offhand item slot draw are cancelled in place and queued
 * through CustomHudRenderer.deferOffhandTask as closures that capture the original arguments. When
 * they run is up to CustomHudRenderer. The queue is cleared at the head of every method_1759 call,
 * and when the mod is off each condition returns true so the originals draw normally.
 */
package dev.muon.dynamic_resource_bars.mixin;

import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Definitions;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.muon.dynamic_resource_bars.config.ModConfigManager;
import dev.muon.dynamic_resource_bars.render.CustomHudRenderer;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_329.class, priority = 1500)
public abstract class GuiMixin {
    /**
     * Clearing first means tasks queued by an earlier call that were never run cannot build up or
     * be drawn later with out-of-date coordinates.
     */
    @Inject(method = "method_1759", at = @At("HEAD"))
    private void clearStaleOffhandTasks(class_332 graphics, class_9779 deltaTracker, CallbackInfo ci) {
        CustomHudRenderer.clearDeferredOffhandTasks();
    }

    @WrapWithCondition(
            method = "method_1759",
            at = @At("MIXINEXTRAS:EXPRESSION")
    )
    @Definitions({
            // The expression matches a method_52706 call whose sprite argument is a read of
            // field_45312; the wildcards accept any receiver and any four int arguments.
            @Definition(id = "blitSprite", method = "Lnet/minecraft/class_332;method_52706(Lnet/minecraft/class_2960;IIII)V"),
            @Definition(id = "HOTBAR_OFFHAND_LEFT_SPRITE", field = "Lnet/minecraft/class_329;field_45312:Lnet/minecraft/class_2960;")
    })
    @Expression("?.blitSprite(HOTBAR_OFFHAND_LEFT_SPRITE, ?, ?, ?, ?)")
    private boolean deferOffhandLeftSprite(class_332 instance, class_2960 sprite, int x, int y, int width, int height) {
        if (!ModConfigManager.getClient().enableMod) {
            return true; // Call original
        }
        // The closure captures the graphics instance, sprite and bounds at queue time. It enables
        // blending itself because it runs outside the original call sequence and its state.
        CustomHudRenderer.deferOffhandTask(instance, () -> {
            RenderSystem.enableBlend();
            instance.method_52706(sprite, x, y, width, height);
            RenderSystem.disableBlend();
        });
        // Returning false cancels only this one draw call; the rest of method_1759 continues
        // normally.
        return false;
    }

    @WrapWithCondition(
            method = "method_1759",
            at = @At("MIXINEXTRAS:EXPRESSION")
    )
    @Definitions({
            @Definition(id = "blitSprite", method = "Lnet/minecraft/class_332;method_52706(Lnet/minecraft/class_2960;IIII)V"),
            @Definition(id = "HOTBAR_OFFHAND_RIGHT_SPRITE", field = "Lnet/minecraft/class_329;field_45313:Lnet/minecraft/class_2960;")
    })
    @Expression("?.blitSprite(HOTBAR_OFFHAND_RIGHT_SPRITE, ?, ?, ?, ?)")
    private boolean deferOffhandRightSprite(class_332 instance, class_2960 sprite, int x, int y, int width, int height) {
        if (!ModConfigManager.getClient().enableMod) {
            return true; // Call original
        }
        CustomHudRenderer.deferOffhandTask(instance, () -> {
            RenderSystem.enableBlend();
            instance.method_52706(sprite, x, y, width, height);
            RenderSystem.disableBlend();
        });
        return false;
    }

    @WrapWithCondition(
            method = "method_1759",
            at = @At("MIXINEXTRAS:EXPRESSION")
    )
    @Definitions({
            // Capturing a local by type alone requires method_1759 to have exactly one class_1799
            // local; the expression then selects the method_1762 call whose stack argument is that
            // local.
            @Definition(id = "renderSlot", method = "Lnet/minecraft/class_329;method_1762(Lnet/minecraft/class_332;IILnet/minecraft/class_9779;Lnet/minecraft/class_1657;Lnet/minecraft/class_1799;I)V"),
            @Definition(id = "offhand", local = @Local(type = class_1799.class))
    })
    @Expression("this.renderSlot(?, ?, ?, ?, ?, offhand, ?)")
    private boolean deferOffhandItemSlot(class_329 instance, class_332 graphics, int x, int y, class_9779 deltaTracker, class_1657 player, class_1799 stack, int seed) {
        if (!ModConfigManager.getClient().enableMod) {
            return true; // Call original
        }
        // WrapWithCondition supplies no Operation, so the deferred task calls the shadowed
        // method_1762 directly with the captured arguments, seed included.
        CustomHudRenderer.deferOffhandTask(graphics, () -> {
            this.method_1762(graphics, x, y, deltaTracker, player, stack, seed);
        });
        return false;
    }

    /**
     * Shadow declaration that lets the deferred lambda call the target's own slot-drawing method.
     */
    @Shadow
    protected abstract void method_1762(class_332 guiGraphics, int x, int y, class_9779 deltaTracker, class_1657 player, class_1799 stack, int seed);
}
