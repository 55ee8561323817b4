/*
 * Moves the vanilla hotbar's offhand drawing into the deferred queue in CustomHudRenderer instead
 * of letting it draw in place. At the start of renderItemHotbar the queue is emptied. Then the
 * left and right offhand slot sprite blits and the offhand item slot render are each wrapped: the
 * call is packaged as a task and the original is skipped by returning false. The tasks run only
 * when CustomHudRenderer.flushDeferredOffhandTasks is called, in the order they were queued.
 */
package dev.muon.dynamic_resource_bars.mixin;

import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Definitions;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.muon.dynamic_resource_bars.render.CustomHudRenderer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Gui.class, priority = 1500)
public abstract class GuiMixin {

    /**
     * The body comes from Gui at runtime, which lets the deferred lambda in deferOffhandItemSlot
     * call Gui's own slot renderer on this instance.
     */
    @Shadow
    protected abstract void renderSlot(GuiGraphics graphics, int x, int y, DeltaTracker deltaTracker, Player player, ItemStack stack, int seed);

    /**
     * Clear any deferred offhand tasks at the start of the hotbar render so they don't leak across
     * frames.
     */
    @Inject(method = "renderItemHotbar", at = @At("HEAD"))
    private void clearStaleOffhandTasks(GuiGraphics graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        // This runs before any of the wrappers below fire in the same renderItemHotbar call, so
        // the queue starts empty for them.
        CustomHudRenderer.clearDeferredOffhandTasks();
    }

    /**
     * Defer the vanilla offhand left slot sprite blit.
     */
    @WrapWithCondition(
            method = "renderItemHotbar",
            at = @At("MIXINEXTRAS:EXPRESSION")
    )
    @Definitions({
            // This matches the four-int blitSprite overload. Together with the field definition,
            // the expression matches only calls whose first argument is the left offhand sprite
            // constant, so other hotbar blits are left alone.
            @Definition(
                    id = "blitSprite",
                    method = "Lnet/minecraft/client/gui/GuiGraphics;blitSprite(Lnet/minecraft/resources/ResourceLocation;IIII)V"
            ),
            @Definition(id = "HOTBAR_OFFHAND_LEFT_SPRITE", field = "Lnet/minecraft/client/gui/Gui;HOTBAR_OFFHAND_LEFT_SPRITE:Lnet/minecraft/resources/ResourceLocation;")
    })
    @Expression("?.blitSprite(HOTBAR_OFFHAND_LEFT_SPRITE, ?, ?, ?, ?)")
    private boolean deferOffhandLeftSprite(GuiGraphics instance, ResourceLocation sprite, int x, int y, int width, int height) {
        // The lambda keeps the GuiGraphics and coordinates captured now. It sets blending itself
        // because it runs at flush time, so it does not rely on the blend state at that moment,
        // and it leaves blending off afterwards.
        CustomHudRenderer.deferOffhandTask(instance, () -> {
            RenderSystem.enableBlend();
            instance.blitSprite(sprite, x, y, width, height);
            RenderSystem.disableBlend();
        });
        // Returning false cancels the original blitSprite, so the sprite is drawn once, by the
        // deferred task.
        return false;
    }

    /**
     * Defer the vanilla offhand right slot sprite blit.
     */
    @WrapWithCondition(
            method = "renderItemHotbar",
            at = @At("MIXINEXTRAS:EXPRESSION")
    )
    @Definitions({
            @Definition(
                    id = "blitSprite",
                    method = "Lnet/minecraft/client/gui/GuiGraphics;blitSprite(Lnet/minecraft/resources/ResourceLocation;IIII)V"
            ),
            @Definition(id = "HOTBAR_OFFHAND_RIGHT_SPRITE", field = "Lnet/minecraft/client/gui/Gui;HOTBAR_OFFHAND_RIGHT_SPRITE:Lnet/minecraft/resources/ResourceLocation;")
    })
    @Expression("?.blitSprite(HOTBAR_OFFHAND_RIGHT_SPRITE, ?, ?, ?, ?)")
    private boolean deferOffhandRightSprite(GuiGraphics instance, ResourceLocation sprite, int x, int y, int width, int height) {
        // This is the same deferral as the left sprite, matched on the right offhand sprite
        // constant.
        CustomHudRenderer.deferOffhandTask(instance, () -> {
            RenderSystem.enableBlend();
            instance.blitSprite(sprite, x, y, width, height);
            RenderSystem.disableBlend();
        });
        // Returning false skips the vanilla blit for this sprite.
        return false;
    }

    /**
     * Defer the vanilla offhand ItemStack slot render.
     */
    @WrapWithCondition(
            method = "renderItemHotbar",
            at = @At("MIXINEXTRAS:EXPRESSION")
    )
    @Definitions({
            // The expression matches only renderSlot calls whose stack argument is read from the
            // method's ItemStack local.
            @Definition(
                    id = "renderSlot",
                    method = "Lnet/minecraft/client/gui/Gui;renderSlot(Lnet/minecraft/client/gui/GuiGraphics;IILnet/minecraft/client/DeltaTracker;Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/ItemStack;I)V"
            ),
            @Definition(id = "offhand", local = @Local(type = ItemStack.class))
    })
    @Expression("this.renderSlot(?, ?, ?, ?, ?, offhand, ?)")
    private boolean deferOffhandItemSlot(Gui instance, GuiGraphics graphics, int x, int y, DeltaTracker deltaTracker, Player player, ItemStack stack, int seed) {
        // Every argument, including seed, is captured now and reused at flush time. The pose
        // snapshot is taken from graphics, the GuiGraphics passed to renderSlot, rather than from
        // the Gui receiver.
        CustomHudRenderer.deferOffhandTask(graphics, () -> this.renderSlot(graphics, x, y, deltaTracker, player, stack, seed));
        // Returning false suppresses the vanilla offhand item render, so the item appears only
        // when the queue is flushed.
        return false;
    }
}
