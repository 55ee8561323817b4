/*
 * Holds every client setting as a public field with its default. Gson fills it from JSON, and keys
 * absent from the file keep these defaults.
 */
package dev.muon.dynamic_resource_bars.config;

import dev.muon.dynamic_resource_bars.provider.ManaBarBehavior;
import dev.muon.dynamic_resource_bars.provider.StaminaBarBehavior;
import dev.muon.dynamic_resource_bars.util.BarRenderBehavior;

/** The client settings, saved as JSON by {@link ModConfigManager}. */
public class ClientConfig {
    /**
     * The master switch: when false, every bar method in the orchestrator returns false or draws
     * nothing.
     */
    public boolean enableMod = true;
    public boolean enableCustomHud = true;
    public BarRenderBehavior healthBarBehavior = BarRenderBehavior.CUSTOM;
    public StaminaBarBehavior staminaBarBehavior = StaminaBarBehavior.FOOD;
    public ManaBarBehavior manaBarBehavior = ManaBarBehavior.OFF;
    public BarRenderBehavior armorBarBehavior = BarRenderBehavior.CUSTOM;
    public BarRenderBehavior airBarBehavior = BarRenderBehavior.CUSTOM;
    /**
     * Used only together with enableMountHealth, both of which suppressVehicleHealth requires.
     */
    public boolean mergeMountHealth = false;
    public boolean enableMountHealth = true;
    /**
     * The config screen cycles this offset in steps of 5 within -50..50.
     */
    public int leftHudLayerOffset = 0;
    public int rightHudLayerOffset = 0;
    public boolean keepIronsSpellBarClearOfBars = true;
}
