/*
 * Wraps SpellBarOverlay.render's call to renderSlots. It builds the rectangle that the slot row
 * would cover and asks IronsSpellBarPlacement for an offset that keeps it clear of the drawn bars.
 * It then makes the original call at the shifted position.
 */
package dev.muon.dynamic_resource_bars.mixin.compat.irons_spellbooks;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.muon.dynamic_resource_bars.compat.IronsSpellBarPlacement;
import dev.muon.dynamic_resource_bars.util.Position;
import dev.muon.dynamic_resource_bars.util.ScreenRect;

import io.redspace.ironsspellbooks.gui.overlays.SpellBarOverlay;

import net.minecraft.class_310;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Moves Iron's Spellbooks' spell slots by the offset that keeps them clear of the drawn bars.
 */
@Mixin(value = SpellBarOverlay.class, remap = false)
public class SpellBarOverlayMixin {
    @WrapOperation(method = "render", at = @At(value = "INVOKE", target = "Lio/redspace/ironsspellbooks/gui/overlays/SpellBarOverlay;renderSlots(Lnet/minecraft/class_332;III)V"))
    private static void keepClearOfBars(class_332 guiGraphics, int x, int y, int count, Operation<Void> original) {
        // The row is count slots, each SLOT_SIZE square. Three slots of 20 give a 60x20 rectangle
        // at x,y.
        ScreenRect slots = new ScreenRect(x, y, count * SpellBarOverlay.SLOT_SIZE, SpellBarOverlay.SLOT_SIZE);
        // The scaled GUI width and height go along as the bounds the offset has to respect.
        Position offset = IronsSpellBarPlacement.offsetClearOfBars(slots, class_310.method_1551().field_1724, guiGraphics.guiWidth(), guiGraphics.guiHeight());
        // Only the position changes and count passes through unchanged. An offset of 0,0 leaves
        // the slots where Iron's Spellbooks drew them.
        original.call(guiGraphics, x + offset.x(), y + offset.y(), count);
    }
}
