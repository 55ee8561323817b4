package dev.muon.dynamic_resource_bars.compat;

import tictim.paraglider.api.plugin.ParagliderPlugin;
import tictim.paraglider.api.stamina.StaminaPlugin;

@ParagliderPlugin
public final class DynamicResourceBarsParagliderPlugin implements StaminaPlugin {
    @Override
    public boolean removeStaminaWheel() {
        // Always true, asking Paraglider to remove its own stamina wheel.
        return true;
    }
}
