// Stand-in for Paraglider's StaminaPlugin.
package tictim.paraglider.api.stamina;

public interface StaminaPlugin {
    /** True to hide Paraglider's own stamina wheel. */
    default boolean removeStaminaWheel() { return false; }
}
