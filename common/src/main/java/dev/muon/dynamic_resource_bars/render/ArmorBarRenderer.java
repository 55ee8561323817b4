package dev.muon.dynamic_resource_bars.render;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;

/** The armour bar, drawn only while the player has armour, as the vanilla display is. */
public final class ArmorBarRenderer extends BarRenderer {
    public static final ArmorBarRenderer INSTANCE = new ArmorBarRenderer();
    public static final int MAX_ARMOR = 20;

    private ArmorBarRenderer() {
        super("armor", -91, 62);
    }

    public void render(GuiGraphics graphics, Player player) {
        if (player.getArmorValue() > 0) {
            draw(graphics, player, player.getArmorValue(), MAX_ARMOR);
        }
    }
}
