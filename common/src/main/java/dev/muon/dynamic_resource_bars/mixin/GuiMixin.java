/*
 * Keeps the vanilla hotbar from drawing the offhand slot at once: the left and right offhand
 * background sprites and the offhand item slot are each wrapped and queued in CustomHudRenderer
 * instead of being drawn. Each queued call keeps its original arguments and the pose matrix
 * current when it was reached. The HEAD hook empties the queue at the start of every
 * renderItemHotbar call, so only draws from the current call are pending. Those draws happen only
 * when CustomHudRenderer.flushDeferredOffhandTasks runs. Otherwise they are dropped at the next
 * clear.
 */
package dev.muon.dynamic_resource_bars.mixin;

import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Definitions;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import dev.muon.dynamic_resource_bars.render.CustomHudRenderer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Gui.class, priority = 1500)
public class GuiMixin {

    /**
     * Runs before any wrapped call in the same renderItemHotbar invocation. Anything still queued
     * from an earlier frame is therefore discarded rather than replayed with stale arguments.
     */
    @Inject(method = "renderItemHotbar", at = @At("HEAD"))
    private void clearStaleOffhandTasks(GuiGraphics graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        CustomHudRenderer.clearDeferredOffhandTasks();
    }

    @WrapOperation(
        method = "renderItemHotbar",
        at = @At(value = "MIXINEXTRAS:EXPRESSION")
    )
    @Definitions({
        // The expression matches only a blitSprite call whose first argument is the left offhand
        // sprite field. Any other blitSprite call in the method passes through untouched.
        @Definition(id = "blitSprite", method = "Lnet/minecraft/client/gui/GuiGraphics;blitSprite(Lnet/minecraft/resources/ResourceLocation;IIII)V"),
        @Definition(id = "HOTBAR_OFFHAND_LEFT_SPRITE", field = "Lnet/minecraft/client/gui/Gui;HOTBAR_OFFHAND_LEFT_SPRITE:Lnet/minecraft/resources/ResourceLocation;")
    })
    @Expression("?.blitSprite(HOTBAR_OFFHAND_LEFT_SPRITE, ?, ?, ?, ?)")
    private void deferOffhandLeftSprite(GuiGraphics instance, ResourceLocation sprite, int x, int y, int width, int height, Operation<Void> original) {
        // The wrapped draw is not performed here. The lambda captures every argument so that
        // original.call later reproduces the exact vanilla draw, and the sprite stays undrawn if
        // nothing flushes the queue.
        CustomHudRenderer.deferOffhandTask(instance, () -> original.call(instance, sprite, x, y, width, height));
    }

    @WrapOperation(
        method = "renderItemHotbar",
        at = @At(value = "MIXINEXTRAS:EXPRESSION")
    )
    @Definitions({
        @Definition(id = "blitSprite", method = "Lnet/minecraft/client/gui/GuiGraphics;blitSprite(Lnet/minecraft/resources/ResourceLocation;IIII)V"),
        @Definition(id = "HOTBAR_OFFHAND_RIGHT_SPRITE", field = "Lnet/minecraft/client/gui/Gui;HOTBAR_OFFHAND_RIGHT_SPRITE:Lnet/minecraft/resources/ResourceLocation;")
    })
    @Expression("?.blitSprite(HOTBAR_OFFHAND_RIGHT_SPRITE, ?, ?, ?, ?)")
    private void deferOffhandRightSprite(GuiGraphics instance, ResourceLocation sprite, int x, int y, int width, int height, Operation<Void> original) {
        // Same deferral as the left sprite, for the right offhand sprite field, so only one of the
        // two is queued depending on which side vanilla chose.
        CustomHudRenderer.deferOffhandTask(instance, () -> original.call(instance, sprite, x, y, width, height));
    }

    @WrapOperation(
        method = "renderItemHotbar",
        at = @At(value = "MIXINEXTRAS:EXPRESSION")
    )
    @Definitions({
        // Only renderSlot calls whose ItemStack argument is the local captured by type as offhand
        // are wrapped. Other renderSlot calls in the method still draw immediately.
        @Definition(id = "renderSlot", method = "Lnet/minecraft/client/gui/Gui;renderSlot(Lnet/minecraft/client/gui/GuiGraphics;IILnet/minecraft/client/DeltaTracker;Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/ItemStack;I)V"),
        @Definition(id = "offhand", local = @Local(type = ItemStack.class))
    })
    @Expression("this.renderSlot(?, ?, ?, ?, ?, offhand, ?)")
    private void deferOffhandItemSlot(Gui instance, GuiGraphics graphics, int x, int y, DeltaTracker deltaTracker, Player player, ItemStack stack, int seed, Operation<Void> original) {
        // The pose snapshot is taken from the GuiGraphics argument, not from the Gui instance. The
        // Gui instance is kept only so the original call can be replayed on it.
        CustomHudRenderer.deferOffhandTask(graphics, () -> original.call(instance, graphics, x, y, deltaTracker, player, stack, seed));
    }
}
