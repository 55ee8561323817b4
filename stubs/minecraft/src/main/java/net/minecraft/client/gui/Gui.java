// Stand-in for Minecraft's Gui, the NeoForge world's: each vanilla HUD display is one method the world draws
// as a named layer. The static helpers draw those displays for both worlds' Gui.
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

    private final Minecraft minecraft;
    public int leftHeight = 39;
    public int rightHeight = 39;
    public Component overlayMessageString;

    public Gui(Minecraft minecraft) { this.minecraft = minecraft; }

    /**
     * Keeps only the message, ignores animateColor and sets no display time, unlike Minecraft.
     */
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

    /**
     * There is no pop animation: the stack is drawn at its slot without the scaling Minecraft
     * applies to newly picked-up items.
     */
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
            drawMeter(graphics, "experience_bar", graphics.guiWidth() / 2 - 91, minecraft.player.experienceProgress);
        }
    }

    public void renderExperienceLevel(GuiGraphics graphics, DeltaTracker deltaTracker) {
        if (minecraft.gameMode.hasExperience()) {
            drawExperienceLevel(graphics, minecraft);
        }
    }

    public void renderHealthLevel(GuiGraphics graphics, DeltaTracker deltaTracker) {
        drawLeft(graphics, minecraft.gameMode.canHurtPlayer(), "heart", minecraft.player.getHealth(), minecraft.player.getMaxHealth());
    }

    public void renderArmorLevel(GuiGraphics graphics, DeltaTracker deltaTracker) {
        drawLeft(graphics, minecraft.gameMode.canHurtPlayer() && minecraft.player.getArmorValue() > 0, "armor", minecraft.player.getArmorValue(), 20);
    }

    private void drawLeft(GuiGraphics graphics, boolean shown, String icon, float value, float max) {
        if (shown) {
            drawIcons(graphics, icon, graphics.guiWidth() / 2 - 91, graphics.guiHeight() - leftHeight, value, max);
            leftHeight += 10;
        }
    }

    public void renderFoodLevel(GuiGraphics graphics, DeltaTracker deltaTracker) {
        boolean shown = minecraft.gameMode.canHurtPlayer() && !(minecraft.player.getVehicle() instanceof LivingEntity);
        drawRight(graphics, shown, "food", minecraft.player.getFoodData().getFoodLevel(), 20);
    }

    public void renderVehicleHealth(GuiGraphics graphics, DeltaTracker deltaTracker) {
        if (minecraft.player.getVehicle() instanceof LivingEntity mount) {
            drawRight(graphics, true, "heart_vehicle", mount.getHealth(), mount.getMaxHealth());
        }
    }

    public void renderAirLevel(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Player player = minecraft.player;
        boolean shown = minecraft.gameMode.canHurtPlayer() && player.getAirSupply() < player.getMaxAirSupply();
        drawRight(graphics, shown, "air", player.getAirSupply(), player.getMaxAirSupply());
    }

    private void drawRight(GuiGraphics graphics, boolean shown, String icon, float value, float max) {
        if (shown) {
            drawIcons(graphics, icon, graphics.guiWidth() / 2 + 10, graphics.guiHeight() - rightHeight, value, max);
            rightHeight += 10;
        }
    }

    /** A row of ten icons: one line for the row's frame, one for the part that value / max fills. */
    public static void drawIcons(GuiGraphics graphics, String icon, int x, int y, float value, float max) {
        graphics.blitSprite(ResourceLocation.withDefaultNamespace("hud/" + icon + "_container"), x, y, 81, 9);
        // Only whole icons are filled: value 7 of max 20 fills ceil(3.5) = 4 icons, where
        // Minecraft draws three full hearts and a half heart, one sprite per icon.
        int filled = (int) Math.ceil(10 * Math.min(value, max) / max);
        if (filled > 0) {
            graphics.blitSprite(ResourceLocation.withDefaultNamespace("hud/" + icon + "_full"), x, y, filled * 8 + 1, 9);
        }
    }

    /** A bar's background, and its progress part. */
    public static void drawMeter(GuiGraphics graphics, String name, int x, float progress) {
        int y = graphics.guiHeight() - 29;
        graphics.blitSprite(ResourceLocation.withDefaultNamespace("hud/" + name + "_background"), x, y, 182, 5);
        if ((int) (progress * 183) > 0) {
            graphics.blitSprite(ResourceLocation.withDefaultNamespace("hud/" + name + "_progress"), 182, 5, 0, 0, x, y, (int) (progress * 183), 5);
        }
    }

    public static void drawJumpMeter(GuiGraphics graphics, PlayerRideableJumping mount, float scale, int x) {
        drawMeter(graphics, mount.getJumpCooldown() > 0 ? "jump_bar_cooldown" : "jump_bar", x, mount.getJumpCooldown() > 0 ? 1 : scale);
    }

    public static void drawExperienceLevel(GuiGraphics graphics, Minecraft minecraft) {
        int level = minecraft.player.experienceLevel;
        if (level > 0) {
            String text = String.valueOf(level);
            // One plain draw in one colour, whereas Minecraft first draws the number in black at
            // four offsets as an outline.
            graphics.drawString(minecraft.font, text, (graphics.guiWidth() - minecraft.font.width(text)) / 2, graphics.guiHeight() - 35, 0xFF80FF20, false);
        }
    }
}
