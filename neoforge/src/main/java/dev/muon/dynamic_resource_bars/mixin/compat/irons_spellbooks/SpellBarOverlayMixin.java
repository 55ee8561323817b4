/*
 * Intercepts the renderSlots call inside SpellBarOverlay.render. It measures the slot row, gets
 * from IronsSpellBarPlacement an offset that clears the drawn bars, and calls the original at the
 * moved position.
 */
package dev.muon.dynamic_resource_bars.mixin.compat.irons_spellbooks;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.muon.dynamic_resource_bars.compat.IronsSpellBarPlacement;
import dev.muon.dynamic_resource_bars.util.Position;
import dev.muon.dynamic_resource_bars.util.ScreenRect;

import io.redspace.ironsspellbooks.gui.overlays.SpellBarOverlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Moves Iron's Spellbooks' spell slots by the offset that keeps them clear of the drawn bars.
 */
@Mixin(value = SpellBarOverlay.class, remap = false)
public class SpellBarOverlayMixin {
    @WrapOperation(method = "render", at = @At(value = "INVOKE", target = "Lio/redspace/ironsspellbooks/gui/overlays/SpellBarOverlay;renderSlots(Lnet/minecraft/client/gui/GuiGraphics;III)V"))
    private void keepClearOfBars(GuiGraphics graphics, int x, int y, int count, Operation<Void> original) {
        // The row is count slots of SLOT_SIZE each. For example, 3 slots at 20 cover 60x20 from
        // x,y.
        ScreenRect slots = new ScreenRect(x, y, count * SpellBarOverlay.SLOT_SIZE, SpellBarOverlay.SLOT_SIZE);
        // The scaled GUI size is passed as the screen bounds for the offset.
        Position offset = IronsSpellBarPlacement.offsetClearOfBars(slots, Minecraft.getInstance().player, graphics.guiWidth(), graphics.guiHeight());
        // x and y are shifted and count is kept. A 0,0 offset draws the slots exactly where Iron's
        // Spellbooks placed them.
        original.call(graphics, x + offset.x(), y + offset.y(), count);
    }
}
