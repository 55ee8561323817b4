package dev.muon.dynamic_resource_bars.harness;

import dev.muon.dynamic_resource_bars.Constants;
import dev.muon.dynamic_resource_bars.compat.IronsSpellBarPlacement;
import dev.muon.dynamic_resource_bars.util.ScreenRect;

import net.minecraft.class_1657;
import net.minecraft.class_310;

/**
 * A check for UI work, on with -Ddynamic_resource_bars.uiHarness=true: after each tick it warns of any drawn
 * bar that the Iron's spell bar, where it was last placed, still overlaps.
 */
public final class UiHarness {
    private static final boolean ENABLED = Boolean.getBoolean(Constants.MOD_ID + ".uiHarness");

    private UiHarness() {}

    public static boolean isEnabled() {
        return ENABLED;
    }

    public static void onClientTick() {
        ScreenRect slots = IronsSpellBarPlacement.lastSlotsRect();
        class_1657 player = class_310.method_1551().field_1724;
        if (slots == null || player == null) {
            return;
        }
        for (ScreenRect bar : IronsSpellBarPlacement.drawnBarRects(player)) {
            if (IronsSpellBarPlacement.overlaps(slots, bar)) {
                Constants.LOG.log(System.Logger.Level.WARNING, "Iron''s spell bar at {0} overlaps a bar at {1}", slots, bar);
            }
        }
        IronsSpellBarPlacement.forgetLastSlotsRect();
    }
}
