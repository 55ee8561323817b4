package dev.muon.dynamic_resource_bars.mixin.compat.irons_spellbooks;

import dev.muon.dynamic_resource_bars.config.ModConfigManager;
import dev.muon.dynamic_resource_bars.provider.ManaBarBehavior;
import dev.muon.dynamic_resource_bars.render.ManaBarRenderer;

import net.minecraft.client.gui.Gui;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts {@code Gui.setOverlayMessage} calls carrying Iron's Spellbooks' insufficient-mana
 * message and reports them as a mana drain attempt. Complements the {@code setClientCastState}
 * HEAD injection in {@link ClientMagicDataMixin}.
 *
 * <p>No-op when the active bar behaviour is not {@link ManaBarBehavior#IRONS_SPELLBOOKS}.
 */
@Mixin(Gui.class)
public class IronsManaAttemptGuiMixin {

    /**
     * Only observes the message and never cancels it, so the overlay text is still shown.
     */
    @Inject(method = "setOverlayMessage", at = @At("HEAD"))
    private void notifyInsufficientManaAttempt(Component component, boolean animateColor, CallbackInfo ci) {
        if (ModConfigManager.getClient().manaBarBehavior != ManaBarBehavior.IRONS_SPELLBOOKS) return;
        if (component == null) return;
        // Only translatable messages carry a key. Literal or other text is ignored.
        if (!(component.getContents() instanceof TranslatableContents tc)) return;
        // Putting the constant first means a null key compares false instead of throwing.
        if (!"ui.irons_spellbooks.cast_error_mana".equals(tc.getKey())) return;
        ManaBarRenderer.INSTANCE.onManaDrainAttempt();
    }
}
