package dev.muon.dynamic_resource_bars.render;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;

/** The air bar, drawn only while air is below its maximum, as the vanilla bubbles are. */
public final class AirBarRenderer extends BarRenderer {
    public static final AirBarRenderer INSTANCE = new AirBarRenderer();

    private AirBarRenderer() {
        super("air", 11, 62);
    }

    public void render(GuiGraphics graphics, Player player) {
        if (player.getAirSupply() < player.getMaxAirSupply()) {
            draw(graphics, player, player.getAirSupply(), player.getMaxAirSupply());
        }
    }
}
