// Stand-in for Minecraft's Gui, the NeoForge world's: each vanilla HUD display is one method the world draws
// as a named layer. Each display records one line for its icons' frame and one for the filled part. The
// static helpers draw those displays for both worlds' Gui.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Gui {
    public static final ResourceLocation HOTBAR_OFFHAND_LEFT_SPRITE = ResourceLocation.withDefaultNamespace("hud/hotbar_offhand_left");
    public static final ResourceLocation HOTBAR_OFFHAND_RIGHT_SPRITE = ResourceLocation.withDefaultNamespace("hud/hotbar_offhand_right");
    public static final ResourceLocation HOTBAR_SPRITE = ResourceLocation.withDefaultNamespace("hud/hotbar");
    public static final ResourceLocation HOTBAR_SELECTION_SPRITE = ResourceLocation.withDefaultNamespace("hud/hotbar_selection");
    public static final ResourceLocation AIR_SPRITE = ResourceLocation.withDefaultNamespace("hud/air");
    public static final ResourceLocation AIR_BURSTING_SPRITE = ResourceLocation.withDefaultNamespace("hud/air_bursting");

    private final Minecraft minecraft;
    public int leftHeight = 39;
    public int rightHeight = 39;
    public Component overlayMessageString;

    public Gui(Minecraft minecraft) { this.minecraft = minecraft; }

    public void setOverlayMessage(Component component, boolean animateColor) { overlayMessageString = component; }

    public void renderItemHotbar(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Player player = minecraft.player;
        ItemStack offhand = player.getOffhandItem();
        HumanoidArm offhandArm = player.getMainArm().getOpposite();
        int center = graphics.guiWidth() / 2;
        int bottom = graphics.guiHeight();
        graphics.blitSprite(HOTBAR_SPRITE, center - 91, bottom - 22, 182, 22);
        graphics.blitSprite(HOTBAR_SELECTION_SPRITE, center - 92 + player.getInventory().selected * 20, bottom - 23, 24, 23);
        if (!offhand.isEmpty()) {
            if (offhandArm == HumanoidArm.LEFT) {
                graphics.blitSprite(HOTBAR_OFFHAND_LEFT_SPRITE, center - 120, bottom - 23, 29, 24);
            } else {
                graphics.blitSprite(HOTBAR_OFFHAND_RIGHT_SPRITE, center + 91, bottom - 23, 29, 24);
            }
        }
        for (int i = 0; i < 9; i++) {
            renderSlot(graphics, center - 88 + i * 20, bottom - 19, deltaTracker, player, player.getInventory().items.get(i), i + 1);
        }
        if (!offhand.isEmpty()) {
            renderSlot(graphics, offhandArm == HumanoidArm.LEFT ? center - 117 : center + 101, bottom - 19, deltaTracker, player, offhand, 10);
        }
    }

    private void renderSlot(GuiGraphics graphics, int x, int y, DeltaTracker deltaTracker, Player player, ItemStack stack, int seed) {
        if (!stack.isEmpty()) {
            graphics.renderItem(player, stack, x, y, seed);
            graphics.renderItemDecorations(minecraft.font, stack, x, y);
        }
    }

    public void renderJumpMeter(GuiGraphics graphics, DeltaTracker deltaTracker) {
        PlayerRideableJumping mount = minecraft.player.jumpableVehicle();
        if (mount != null) {
            drawJumpMeter(graphics, mount, minecraft.player.getJumpRidingScale(), graphics.guiWidth() / 2 - 91);
        }
    }

    public void renderExperienceBar(GuiGraphics graphics, DeltaTracker deltaTracker) {
        if (minecraft.player.jumpableVehicle() == null && minecraft.gameMode.hasExperience()) {
            drawExperienceBar(graphics, minecraft.player, graphics.guiWidth() / 2 - 91);
        }
    }

    public void renderExperienceLevel(GuiGraphics graphics, DeltaTracker deltaTracker) {
        if (minecraft.gameMode.hasExperience()) {
            drawExperienceLevel(graphics, minecraft);
        }
    }

    public void renderHealthLevel(GuiGraphics graphics, DeltaTracker deltaTracker) {
        if (minecraft.gameMode.canHurtPlayer()) {
            drawHearts(graphics, minecraft.player, graphics.guiWidth() / 2 - 91, graphics.guiHeight() - leftHeight);
            leftHeight += 10;
        }
    }

    public void renderArmorLevel(GuiGraphics graphics, DeltaTracker deltaTracker) {
        if (minecraft.gameMode.canHurtPlayer() && minecraft.player.getArmorValue() > 0) {
            drawArmor(graphics, minecraft.player, graphics.guiWidth() / 2 - 91, graphics.guiHeight() - leftHeight);
            leftHeight += 10;
        }
    }

    public void renderFoodLevel(GuiGraphics graphics, DeltaTracker deltaTracker) {
        if (minecraft.gameMode.canHurtPlayer() && !(minecraft.player.getVehicle() instanceof LivingEntity)) {
            drawFood(graphics, minecraft.player, graphics.guiWidth() / 2 + 91, graphics.guiHeight() - rightHeight);
            rightHeight += 10;
        }
    }

    public void renderVehicleHealth(GuiGraphics graphics, DeltaTracker deltaTracker) {
        if (minecraft.player.getVehicle() instanceof LivingEntity mount) {
            drawVehicleHearts(graphics, mount, graphics.guiWidth() / 2 + 91, graphics.guiHeight() - rightHeight);
            rightHeight += 10;
        }
    }

    public void renderAirLevel(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Player player = minecraft.player;
        if (minecraft.gameMode.canHurtPlayer() && player.getAirSupply() < player.getMaxAirSupply()) {
            int right = graphics.guiWidth() / 2 + 91;
            int full = airBubbles(player);
            graphics.blitSprite(AIR_SPRITE, right - full * 8 - 1, graphics.guiHeight() - rightHeight, full * 8 + 1, 9);
            rightHeight += 10;
        }
    }

    public static int airBubbles(Player player) {
        return (int) Math.ceil(Math.min(player.getAirSupply(), player.getMaxAirSupply()) * 10.0 / player.getMaxAirSupply());
    }

    public static void drawIcons(GuiGraphics graphics, String icon, int x, int y, int filled, int total, boolean fromRight) {
        int totalWidth = total * 8 + 1;
        int filledWidth = filled * 8 + 1;
        graphics.blitSprite(ResourceLocation.withDefaultNamespace("hud/" + icon + "_container"), fromRight ? x - totalWidth : x, y, totalWidth, 9);
        if (filled > 0) {
            graphics.blitSprite(ResourceLocation.withDefaultNamespace("hud/" + icon + "_full"), fromRight ? x - filledWidth : x, y, filledWidth, 9);
        }
    }

    public static void drawHearts(GuiGraphics graphics, Player player, int x, int y) {
        drawIcons(graphics, "heart", x, y, (int) Math.ceil(player.getHealth() / 2), (int) Math.ceil(player.getMaxHealth() / 2), false);
    }

    public static void drawArmor(GuiGraphics graphics, Player player, int x, int y) {
        drawIcons(graphics, "armor", x, y, (player.getArmorValue() + 1) / 2, 10, false);
    }

    public static void drawFood(GuiGraphics graphics, Player player, int right, int y) {
        drawIcons(graphics, "food", right, y, (player.getFoodData().getFoodLevel() + 1) / 2, 10, true);
    }

    public static void drawVehicleHearts(GuiGraphics graphics, LivingEntity mount, int right, int y) {
        drawIcons(graphics, "heart_vehicle", right, y, (int) Math.ceil(mount.getHealth() / 2), (int) Math.ceil(mount.getMaxHealth() / 2), true);
    }

    public static void drawExperienceBar(GuiGraphics graphics, Player player, int x) {
        int y = graphics.guiHeight() - 29;
        graphics.blitSprite(ResourceLocation.withDefaultNamespace("hud/experience_bar_background"), x, y, 182, 5);
        int filled = (int) (player.experienceProgress * 183);
        if (filled > 0) {
            graphics.blitSprite(ResourceLocation.withDefaultNamespace("hud/experience_bar_progress"), 182, 5, 0, 0, x, y, filled, 5);
        }
    }

    public static void drawJumpMeter(GuiGraphics graphics, PlayerRideableJumping mount, float scale, int x) {
        int y = graphics.guiHeight() - 29;
        graphics.blitSprite(ResourceLocation.withDefaultNamespace("hud/jump_bar_background"), x, y, 182, 5);
        if (mount.getJumpCooldown() > 0) {
            graphics.blitSprite(ResourceLocation.withDefaultNamespace("hud/jump_bar_cooldown"), x, y, 182, 5);
        } else if ((int) (scale * 183) > 0) {
            graphics.blitSprite(ResourceLocation.withDefaultNamespace("hud/jump_bar_progress"), 182, 5, 0, 0, x, y, (int) (scale * 183), 5);
        }
    }

    public static void drawExperienceLevel(GuiGraphics graphics, Minecraft minecraft) {
        int level = minecraft.player.experienceLevel;
        if (level > 0) {
            String text = String.valueOf(level);
            graphics.drawString(minecraft.font, text, (graphics.guiWidth() - minecraft.font.width(text)) / 2, graphics.guiHeight() - 35, 0xFF80FF20, false);
        }
    }
}
