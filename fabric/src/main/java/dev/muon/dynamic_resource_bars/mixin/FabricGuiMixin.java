/*
 * Replaces parts of class_329's vanilla HUD drawing with HudBarOrchestrator output, using calls
 * wrapped or injected into method_55805, method_56136 and method_1760. Most wrappers share one
 * rule: the orchestrator method returns true when it drew its own version, and only a false result
 * lets the original call run. Each orchestrator render call gets the same
 * field_2035.method_60646() value, read fresh on every call. Text from renderAllText is drawn from
 * method_56136, either at its head just before cancelling or at its tail, depending on whether the
 * orchestrator took over level rendering.
 */
package dev.muon.dynamic_resource_bars.mixin;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.muon.dynamic_resource_bars.client.HudBarOrchestrator;
import dev.muon.dynamic_resource_bars.config.ClientConfig;
import dev.muon.dynamic_resource_bars.config.ModConfigManager;
import dev.muon.dynamic_resource_bars.util.BarRenderBehavior;

import net.minecraft.class_1316;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_329.class, priority = 1500)
public abstract class FabricGuiMixin {
    /**
     * Shadowed final field of the target instance, used only as the source of the method_60646()
     * value passed to the orchestrator.
     */
    @Shadow
    @Final
    private class_310 field_2035;

    @WrapOperation(
            method = "method_55805",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_329;method_1759(Lnet/minecraft/class_332;Lnet/minecraft/class_9779;)V")
    )
    private void wrapRenderItemHotbar(class_329 instance, class_332 guiGraphics, class_9779 deltaTracker, Operation<Void> original) {
        // A true result means the orchestrator already drew the hotbar, so skipping the original
        // call prevents a second, overlapping draw.
        if (!HudBarOrchestrator.renderHotbar(guiGraphics, deltaTracker)) {
            original.call(instance, guiGraphics, deltaTracker);
        }
    }

    @WrapOperation(
            method = "method_55805",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_329;method_1752(Lnet/minecraft/class_1316;Lnet/minecraft/class_332;I)V")
    )
    private void wrapRenderJumpMeter(class_329 instance, class_1316 jumpable, class_332 guiGraphics, int x, Operation<Void> original) {
        // The experience wrapper below asks the same renderInfoBar question, so a single
        // orchestrator setting gates both original calls, each checked separately when it is
        // reached.
        if (!HudBarOrchestrator.renderInfoBar(guiGraphics, this.field_2035.method_60646())) {
            original.call(instance, jumpable, guiGraphics, x);
        }
    }

    @WrapOperation(
            method = "method_55805",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_329;method_1754(Lnet/minecraft/class_332;I)V")
    )
    private void wrapRenderExperienceBar(class_329 instance, class_332 guiGraphics, int x, Operation<Void> original) {
        if (!HudBarOrchestrator.renderInfoBar(guiGraphics, this.field_2035.method_60646())) {
            original.call(instance, guiGraphics, x);
        }
    }

    @WrapOperation(
            method = "method_55805",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_329;method_1741(Lnet/minecraft/class_332;)V")
    )
    private void wrapRenderVehicleHealth(class_329 instance, class_332 guiGraphics, Operation<Void> original) {
        // This check has the reverse sense to the others: true means hide the original and nothing
        // is drawn in its place here.
        if (!HudBarOrchestrator.suppressVehicleHealth()) {
            original.call(instance, guiGraphics);
        }
    }

    @Inject(
            method = "method_56136",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onRenderExperienceLevel(class_332 guiGraphics, class_9779 deltaTracker, CallbackInfo ci) {
        // Cancelling at HEAD also skips the TAIL injector below, so the text has to be drawn here
        // or it would not appear on this path.
        if (HudBarOrchestrator.renderExperienceLevel(guiGraphics, deltaTracker)) {
            HudBarOrchestrator.renderAllText(guiGraphics, deltaTracker);
            ci.cancel();
        }
    }

    @Inject(
            method = "method_56136",
            at = @At("TAIL")
    )
    private void onRenderExperienceLevelTail(class_332 guiGraphics, class_9779 deltaTracker, CallbackInfo ci) {
        // This only runs when the HEAD injector did not cancel, so text is drawn after the
        // original level rendering has finished.
        HudBarOrchestrator.renderAllText(guiGraphics, deltaTracker);
    }

    @WrapOperation(
            method = "method_1760",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_329;method_58478(Lnet/minecraft/class_332;Lnet/minecraft/class_1657;IIII)V")
    )
    private void wrapRenderArmor(class_332 guiGraphics, class_1657 player, int y, int heartRows, int height, int x, Operation<Void> original) {
        // The original is invoked with no receiver argument, and its arguments are forwarded
        // unchanged when renderArmor returns false.
        if (!HudBarOrchestrator.renderArmor(guiGraphics, this.field_2035.method_60646())) {
            original.call(guiGraphics, player, y, heartRows, height, x);
        }
    }

    @WrapOperation(
            method = "method_1760",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_329;method_37298(Lnet/minecraft/class_332;Lnet/minecraft/class_1657;IIIIFIIIZ)V")
    )
    private void wrapRenderHearts(class_329 instance, class_332 guiGraphics, class_1657 player, int x, int y,
                                  int height, int offsetHeartIndex, float maxHealth,
                                  int currentHealth, int displayHealth, int absorptionAmount,
                                  boolean renderHighlight, Operation<Void> original) {
        // renderHealth returning false keeps the original call, with all its computed heart values
        // passed through as received.
        if (!HudBarOrchestrator.renderHealth(guiGraphics, this.field_2035.method_60646())) {
            original.call(instance, guiGraphics, player, x, y, height, offsetHeartIndex,
                    maxHealth, currentHealth, displayHealth, absorptionAmount, renderHighlight);
        }
        // These run whether or not the original hearts were drawn, so mana and then stamina follow
        // the health step every time the heart call is reached.
        HudBarOrchestrator.renderMana(guiGraphics, this.field_2035.method_60646());
        HudBarOrchestrator.renderStaminaForStaminaAttributes(guiGraphics, this.field_2035.method_60646());
    }

    @WrapOperation(
            method = "method_1760",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_329;method_58477(Lnet/minecraft/class_332;Lnet/minecraft/class_1657;II)V")
    )
    private void wrapRenderFood(class_329 instance, class_332 guiGraphics, class_1657 player, int y, int x, Operation<Void> original) {
        // renderFood returning true suppresses the original call, whose y and x arguments are
        // forwarded unchanged otherwise.
        if (!HudBarOrchestrator.renderFood(guiGraphics, this.field_2035.method_60646())) {
            original.call(instance, guiGraphics, player, y, x);
        }
    }

    /**
     * The injection point is where the string constant "air" is loaded inside method_1760, not the
     * method start, so renderAir runs at that point on every call that reaches it.
     */
    @Inject(
            method = "method_1760",
            at = @At(value = "CONSTANT", args = "stringValue=air")
    )
    private void onRenderAir(class_332 guiGraphics, CallbackInfo ci) {
        HudBarOrchestrator.renderAir(guiGraphics, this.field_2035.method_60646());
    }

    /**
     * With no ordinal or slice, this condition guards every method_52706 call with this descriptor
     * inside method_1760, not just one of them.
     */
    @WrapWithCondition(
            method = "method_1760",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_52706(Lnet/minecraft/class_2960;IIII)V")
    )
    private boolean shouldRenderVanillaAirBubble(class_332 instance, class_2960 sprite, int x, int y, int width, int height) {
        ClientConfig config = ModConfigManager.getClient();
        // The sprite draw goes ahead when the mod is off or air uses VANILLA behaviour; any other
        // behaviour value drops it because renderAir draws the bar instead.
        return !config.enableMod || config.airBarBehavior == BarRenderBehavior.VANILLA;
    }
}
