// Stand-in for Witchery's ability HUD: the player's selected ability and the HUD that shows the abilities.
package dev.sterner.witchery.feature.ability;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public final class AbilityHudRenderer {
    private static final ResourceLocation HUD = ResourceLocation.fromNamespaceAndPath("witchery", "ability_hud");
    /** The selected ability, -1 for none. */
    public static int selectedAbilityIndex = -1;

    private AbilityHudRenderer() {}

    public static int getSelectedAbilityIndex(Player player) {
        return selectedAbilityIndex;
    }

    public static void renderHud(GuiGraphics guiGraphics) {
        guiGraphics.blitSprite(HUD, guiGraphics.guiWidth() / 2 - 36, guiGraphics.guiHeight() - 23, 72, 18);
    }
}
