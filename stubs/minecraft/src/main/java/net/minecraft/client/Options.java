// Stand-in for Minecraft's Options: the options the HUD reads.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
    private final OptionInstance<AttackIndicatorStatus> attackIndicator = new OptionInstance<>(AttackIndicatorStatus.CROSSHAIR);

    public OptionInstance<AttackIndicatorStatus> attackIndicator() { return attackIndicator; }
}
