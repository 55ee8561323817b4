/*
 * Plugs into Paraglider's stamina plugin hook to decide, from this mod's client config, whether
 * Paraglider's stamina wheel is removed.
 */
package dev.muon.dynamic_resource_bars.compat;

import dev.muon.dynamic_resource_bars.config.ClientConfig;
import dev.muon.dynamic_resource_bars.config.ModConfigManager;
import dev.muon.dynamic_resource_bars.provider.StaminaBarBehavior;
import tictim.paraglider.api.plugin.ParagliderPlugin;
import tictim.paraglider.api.stamina.StaminaPlugin;

@ParagliderPlugin
public final class DynamicResourceBarsParagliderPlugin implements StaminaPlugin {
    @Override
    public boolean removeStaminaWheel() {
        // Paraglider's own stamina wheel goes only while the stamina bar shows Paraglider's stamina.
        ClientConfig config = ModConfigManager.getClient();
        // The config is fetched on every call, so changing enableMod or the bar behavior changes
        // the very next result; disabling the mod keeps the wheel whatever the behavior.
        return config.enableMod && config.staminaBarBehavior == StaminaBarBehavior.PARAGLIDERS;
    }
}
