// Stand-in: Fabric's runtime name for Gui, the Fabric world's. Its methods make vanilla's calls in vanilla's
// order, named as Fabric names them; the displays are drawn by the Mojang Gui's helpers.
package net.minecraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.item.ItemStack;

public class class_329 {
    /** HOTBAR_OFFHAND_LEFT_SPRITE, HOTBAR_OFFHAND_RIGHT_SPRITE */
    protected static final class_2960 field_45312 = Gui.HOTBAR_OFFHAND_LEFT_SPRITE;
    protected static final class_2960 field_45313 = Gui.HOTBAR_OFFHAND_RIGHT_SPRITE;

    /** minecraft */
    private final class_310 field_2035;

    public class_329(class_310 minecraft) { this.field_2035 = minecraft; }

    private Minecraft mc() { return (Minecraft) field_2035; }

    /** render: the hotbar and its decorations, then the experience level. */
    public void method_1753(class_332 graphics, class_9779 deltaTracker) {
        // Only these two displays are drawn, whereas Minecraft's render also draws the crosshair,
        // effects, chat and other layers.
        method_55805(graphics, deltaTracker);
        method_56136(graphics, deltaTracker);
    }

    /** renderHotbarAndDecorations */
    private void method_55805(class_332 graphics, class_9779 deltaTracker) {
        method_1759(graphics, deltaTracker);
        int x = graphics.guiWidth() / 2 - 91;
        class_1316 jumpable = mc().player.jumpableVehicle();
        if (jumpable != null) {
            method_1752(jumpable, graphics, x);
        } else if (mc().gameMode.hasExperience()) {
            method_1754(graphics, x);
        }
        if (mc().gameMode.canHurtPlayer()) {
            method_1760(graphics);
        }
        method_1741(graphics);
    }

    /** renderItemHotbar */
    private void method_1759(class_332 graphics, class_9779 deltaTracker) {
        class_1657 player = mc().player;
        class_1799 offhand = player.getOffhandItem();
        HumanoidArm offhandArm = player.getMainArm().getOpposite();
        int center = graphics.guiWidth() / 2;
        int bottom = graphics.guiHeight();
        graphics.method_52706(Gui.HOTBAR_SPRITE, center - 91, bottom - 22, 182, 22);
        graphics.method_52706(Gui.HOTBAR_SELECTION_SPRITE, center - 92 + player.getInventory().selected * 20, bottom - 23, 24, 23);
        boolean hasOffhand = !player.getOffhandItem().isEmpty();
        if (hasOffhand) {
            if (offhandArm == HumanoidArm.LEFT) {
                graphics.method_52706(field_45312, center - 120, bottom - 23, 29, 24);
            } else {
                graphics.method_52706(field_45313, center + 91, bottom - 23, 29, 24);
            }
        }
        for (int i = 0; i < 9; i++) {
            method_1762(graphics, center - 88 + i * 20, bottom - 19, deltaTracker, player, player.getInventory().items.get(i), i + 1);
        }
        if (hasOffhand) {
            method_1762(graphics, offhandArm == HumanoidArm.LEFT ? center - 117 : center + 101, bottom - 19, deltaTracker, player, offhand, 10);
        }
    }

    /** renderSlot */
    private void method_1762(class_332 graphics, int x, int y, class_9779 deltaTracker, class_1657 player, class_1799 stack, int seed) {
        ItemStack item = (ItemStack) stack;
        if (!item.isEmpty()) {
            graphics.renderItem(player, item, x, y, seed);
            graphics.renderItemDecorations(mc().font, item, x, y);
        }
    }

    /** renderJumpMeter */
    private void method_1752(class_1316 jumpable, class_332 graphics, int x) {
        Gui.drawJumpMeter(graphics, (PlayerRideableJumping) jumpable, mc().player.getJumpRidingScale(), x);
    }

    /** renderExperienceBar */
    private void method_1754(class_332 graphics, int x) {
        Gui.drawMeter(graphics, "experience_bar", x, mc().player.experienceProgress);
    }

    /** renderExperienceLevel */
    private void method_56136(class_332 graphics, class_9779 deltaTracker) {
        if (mc().gameMode.hasExperience()) {
            Gui.drawExperienceLevel(graphics, mc());
        }
    }

    /** renderPlayerHealth */
    private void method_1760(class_332 graphics) {
        class_1657 player = mc().player;
        ProfilerFiller profiler = mc().getProfiler();
        int left = graphics.guiWidth() / 2 - 91;
        int right = graphics.guiWidth() / 2 + 91;
        int y = graphics.guiHeight() - 39;
        profiler.push("armor");
        method_58478(graphics, player, y - 10, 1, 10, left);
        profiler.popPush("health");
        method_37298(graphics, player, left, y, 10, -1, player.getMaxHealth(), (int) Math.ceil(player.getHealth()),
                (int) Math.ceil(player.getHealth()), (int) Math.ceil(player.getAbsorptionAmount()), false);
        int airY = y;
        if (!(player.getVehicle() instanceof LivingEntity)) {
            profiler.popPush("food");
            method_58477(graphics, player, y, right);
            airY -= 10;
        }
        profiler.popPush("air");
        int bubbles = (int) Math.ceil(10.0 * player.getAirSupply() / player.getMaxAirSupply());
        // Bubbles show only while air is below its maximum, whereas Minecraft also shows them
        // whenever the player's eyes are under water.
        for (int i = 0; i < bubbles && player.getAirSupply() < player.getMaxAirSupply(); i++) {
            graphics.method_52706(Gui.AIR_SPRITE, right - i * 8 - 9, airY, 9, 9);
        }
        profiler.pop();
    }

    /** renderArmor */
    private static void method_58478(class_332 graphics, class_1657 player, int y, int heartRows, int height, int x) {
        // heartRows and height are ignored, so armour always sits one row above the hearts,
        // whereas Minecraft raises it for extra heart rows.
        if (player.getArmorValue() > 0) {
            Gui.drawIcons(graphics, "armor", x, y, player.getArmorValue(), 20);
        }
    }

    /** renderHearts */
    private void method_37298(class_332 graphics, class_1657 player, int x, int y, int height, int offsetHeartIndex,
                              float maxHealth, int currentHealth, int displayHealth, int absorptionAmount, boolean renderHighlight) {
        // Draws one filled row from health over maxHealth and ignores the other arguments, such as
        // absorptionAmount and renderHighlight, whereas Minecraft also draws absorption hearts and
        // blinking highlights.
        Gui.drawIcons(graphics, "heart", x, y, player.getHealth(), maxHealth);
    }

    /** renderFood */
    private void method_58477(class_332 graphics, class_1657 player, int y, int x) {
        Gui.drawIcons(graphics, "food", x - 81, y, player.getFoodData().getFoodLevel(), 20);
    }

    /** renderVehicleHealth */
    private void method_1741(class_332 graphics) {
        if (mc().player.getVehicle() instanceof LivingEntity mount) {
            Gui.drawIcons(graphics, "heart_vehicle", graphics.guiWidth() / 2 + 10, graphics.guiHeight() - 39, mount.getHealth(), mount.getMaxHealth());
        }
    }
}
