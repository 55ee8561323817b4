/*
 * Cancels the render method of two Farmer's Delight HUD overlays at its head while enableMod is
 * on: ComfortOverlay when health uses CUSTOM behaviour, and NourishmentOverlay when stamina uses
 * FOOD behaviour. @Pseudo and remap = false let the mixin target a class from another mod, and
 * names in it are left unmapped.
 */
package dev.muon.dynamic_resource_bars.mixin.compat.farmersdelight;

import dev.muon.dynamic_resource_bars.config.ClientConfig;
import dev.muon.dynamic_resource_bars.config.ModConfigManager;
import dev.muon.dynamic_resource_bars.provider.StaminaBarBehavior;
import dev.muon.dynamic_resource_bars.util.BarRenderBehavior;

import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import vectorwing.farmersdelight.client.gui.HUDOverlays;

@Pseudo
@Mixin(value = HUDOverlays.BaseOverlay.class, remap = false)
public class FarmersDelightOverlayMixin {
    @Inject(method = "render(Lnet/minecraft/class_332;Lnet/minecraft/class_9779;)V", at = @At("HEAD"), cancellable = true, remap = false)
    private void cancelFarmersDelightOverlays(class_332 guiGraphics, class_9779 deltaTracker, CallbackInfo ci) {
        ClientConfig clientConfig = ModConfigManager.getClient();
        if (!clientConfig.enableMod) return;

        // Widening this to Object lets the instanceof tests compile, since to the compiler this
        // has the mixin's own class type, which is unrelated to the overlay subclasses.
        Object self = this;

        if (self instanceof HUDOverlays.ComfortOverlay &&
                clientConfig.healthBarBehavior == BarRenderBehavior.CUSTOM) {
            ci.cancel();
        } else if (self instanceof HUDOverlays.NourishmentOverlay &&
                clientConfig.staminaBarBehavior == StaminaBarBehavior.FOOD) {
            ci.cancel();
        }
    }
}
