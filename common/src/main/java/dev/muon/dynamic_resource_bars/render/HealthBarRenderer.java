package dev.muon.dynamic_resource_bars.render;

import dev.muon.dynamic_resource_bars.Constants;
import dev.muon.dynamic_resource_bars.util.ScreenRect;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** The health bar, with the mount's health as a strip along its bottom and in brackets in its text. */
public final class HealthBarRenderer extends BarRenderer {
    public static final HealthBarRenderer INSTANCE = new HealthBarRenderer();
    private static final ResourceLocation MOUNT_FILL = Constants.loc("textures/gui/mount_health_bar.png");
    private static final int MOUNT_STRIP_HEIGHT = 3;

    private HealthBarRenderer() {
        super("health", -91, 50);
    }

    /** mount: the living mount whose health is merged into the bar, or null. */
    public void render(GuiGraphics graphics, Player player, LivingEntity mount) {
        ScreenRect rect = draw(graphics, player, player.getHealth(), player.getMaxHealth());
        if (mount != null) {
            drawFill(graphics, MOUNT_FILL, rect.x(), rect.y() + rect.height() - MOUNT_STRIP_HEIGHT,
                    fillWidth(mount.getHealth(), mount.getMaxHealth(), rect.width()), MOUNT_STRIP_HEIGHT);
            text += " (" + (int) Math.ceil(mount.getHealth()) + "/" + (int) Math.ceil(mount.getMaxHealth()) + ")";
        }
    }
}
