/*
 * Draws a replacement hotbar, offhand slot, experience or jump bar and level badge from the mod's
 * own textures, and holds the queue of offhand draws that GuiMixin defers. The shouldReplace
 * methods gate each piece on the custom HUD config, a shown GUI and the game mode. The render
 * methods then blit at offsets from the screen's horizontal centre and bottom edge. Queued offhand
 * tasks are replayed in insertion order by flushDeferredOffhandTasks and are cleared on flush, at
 * the start of renderHotbar, or through clearDeferredOffhandTasks.
 */
package dev.muon.dynamic_resource_bars.render;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.muon.dynamic_resource_bars.Constants;
import dev.muon.dynamic_resource_bars.compat.WitcheryAbilityCompat;
import dev.muon.dynamic_resource_bars.config.ModConfigManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.AttackIndicatorStatus;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

import org.joml.Matrix4f;

public final class CustomHudRenderer {

    /**
     * This is one static queue shared by every caller, and tasks replay in the order they were
     * added. A capacity of 4 covers the three tasks GuiMixin can queue per hotbar render.
     */
    private static final List<Runnable> DEFERRED_OFFHAND_TASKS = new ArrayList<>(4);

    public static void clearDeferredOffhandTasks() {
        DEFERRED_OFFHAND_TASKS.clear();
    }

    // Captures the current pose; on flush, replays it with the flush-time Z translation.
    public static void deferOffhandTask(GuiGraphics graphics, Runnable task) {
        // The matrix is copied now because the live pose keeps changing after this call; a plain
        // reference would see those later changes.
        Matrix4f snapshot = new Matrix4f(graphics.pose().last().pose());
        DEFERRED_OFFHAND_TASKS.add(() -> {
            // m32 is the Z translation of the JOML matrix. The replay keeps the deferral-time X/Y
            // placement and scale but takes the flush-time depth. For example, a snapshot at Z 0
            // flushed under Z 200 draws at the snapshot's X/Y and Z 200.
            float flushZ = graphics.pose().last().pose().m32();
            // A new entry is pushed before being overwritten, so popPose afterwards restores the
            // flush-time matrix unchanged.
            graphics.pose().pushPose();
            Matrix4f pose = graphics.pose().last().pose();
            pose.set(snapshot);
            pose.m32(flushZ);
            // The finally block pops even if the task throws, keeping push and pop balanced.
            try {
                task.run();
            } finally {
                graphics.pose().popPose();
            }
        });
    }

    public static void flushDeferredOffhandTasks() {
        if (DEFERRED_OFFHAND_TASKS.isEmpty()) return;
        try {
            for (Runnable task : DEFERRED_OFFHAND_TASKS) {
                task.run();
            }
        } finally {
            // Clearing in finally means a throwing task empties the queue, so nothing replays in a
            // later frame. Any tasks after the one that threw are dropped.
            DEFERRED_OFFHAND_TASKS.clear();
        }
    }

    private static final ResourceLocation HUD_HOTBAR = Constants.loc("textures/gui/hud_hotbar.png");
    private static final ResourceLocation HUD_OFFHAND_LEFT = Constants.loc("textures/gui/hud_offhand_left.png");
    private static final ResourceLocation HUD_OFFHAND_RIGHT = Constants.loc("textures/gui/hud_offhand_right.png");
    private static final ResourceLocation HUD_XP_BACKGROUND = Constants.loc("textures/gui/hud_xp_background.png");
    private static final ResourceLocation HUD_XP_BAR = Constants.loc("textures/gui/hud_xp_bar.png");
    private static final ResourceLocation HUD_JUMP_BAR = Constants.loc("textures/gui/hud_jump_bar.png");
    private static final ResourceLocation HUD_JUMP_BAR_COOLDOWN = Constants.loc("textures/gui/hud_jump_bar_cooldown.png");
    private static final ResourceLocation HUD_LEVEL_BADGE = Constants.loc("textures/gui/hud_level_badge.png");

    private static final ResourceLocation HOTBAR_SELECTION_SPRITE = ResourceLocation.withDefaultNamespace("hud/hotbar_selection");
    private static final ResourceLocation HOTBAR_ATTACK_INDICATOR_BACKGROUND_SPRITE = ResourceLocation.withDefaultNamespace("hud/hotbar_attack_indicator_background");
    private static final ResourceLocation HOTBAR_ATTACK_INDICATOR_PROGRESS_SPRITE = ResourceLocation.withDefaultNamespace("hud/hotbar_attack_indicator_progress");

    /**
     * Each texture size is passed as both the drawn region and the full texture size, so the whole
     * file maps 1:1 onto the screen.
     */
    private static final int HOTBAR_TEX_WIDTH = 194;
    private static final int HOTBAR_TEX_HEIGHT = 26;
    private static final int OFFHAND_TEX_WIDTH = 27;
    private static final int OFFHAND_TEX_HEIGHT = 26;
    private static final int XP_BG_WIDTH = 182;
    private static final int XP_BG_HEIGHT = 16;
    /**
     * The fill strip is 156 by 3 and sits inside the 182-wide background; the fill widths below
     * are measured against it.
     */
    private static final int XP_FILL_WIDTH = 156;
    private static final int XP_FILL_HEIGHT = 3;
    private static final int LEVEL_BADGE_WIDTH = 36;
    private static final int LEVEL_BADGE_HEIGHT = 14;

    private CustomHudRenderer() {
    }

    /**
     * A null gameMode returns false, and the hotbar is replaced only while the camera entity is a
     * Player.
     */
    public static boolean shouldReplaceHotbar() {
        if (!ModConfigManager.getClient().enableCustomHud) return false;
        Minecraft mc = Minecraft.getInstance();
        if (mc.options.hideGui || mc.gameMode == null) return false;
        if (mc.gameMode.getPlayerMode() == GameType.SPECTATOR) return false;
        return mc.getCameraEntity() instanceof Player;
    }

    public static boolean shouldReplaceInfoBar() {
        if (!ModConfigManager.getClient().enableCustomHud) return false;
        Minecraft mc = Minecraft.getInstance();
        if (mc.options.hideGui || mc.player == null || mc.gameMode == null) return false;
        // The bar is replaced when riding a jumpable vehicle or when the game mode has experience;
        // otherwise this returns false.
        return mc.player.jumpableVehicle() != null || mc.gameMode.hasExperience();
    }

    public static boolean shouldReplaceExperienceLevel() {
        if (!ModConfigManager.getClient().enableCustomHud) return false;
        Minecraft mc = Minecraft.getInstance();
        if (mc.options.hideGui || mc.player == null || mc.gameMode == null) return false;
        return mc.gameMode.hasExperience() && mc.player.experienceLevel > 0;
    }

    public static void renderHotbar(GuiGraphics graphics, DeltaTracker deltaTracker) {
        // Clearing here drops tasks from a render that never flushed. This method itself never
        // flushes.
        DEFERRED_OFFHAND_TASKS.clear();

        Minecraft mc = Minecraft.getInstance();
        if (!(mc.getCameraEntity() instanceof Player player)) return;

        HumanoidArm offhandArm = player.getMainArm().getOpposite();
        int screenCenter = graphics.guiWidth() / 2;
        int guiHeight = graphics.guiHeight();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // The 194-wide texture starts 97 left of centre, so it is centred on the screen.
        graphics.blit(HUD_HOTBAR, screenCenter - 97, guiHeight - 25, 0, 0, HOTBAR_TEX_WIDTH, HOTBAR_TEX_HEIGHT, HOTBAR_TEX_WIDTH, HOTBAR_TEX_HEIGHT);

        // The selection highlight is omitted while a Witchery ability is selected.
        if (!WitcheryAbilityCompat.hasSelectedAbility(player)) {
            // x equals centre - 92 + selected * 20. For example, selected 4 gives centre - 12,
            // placing the 24x23 sprite one pixel left of and above the slot.
            graphics.blitSprite(HOTBAR_SELECTION_SPRITE,
                    screenCenter - 91 - 1 + player.getInventory().selected * 20,
                    guiHeight - 22 - 1,
                    24, 23
            );
        }

        RenderSystem.disableBlend();

        int seed = 1;
        int itemY = guiHeight - 19;
        // Slot i's item is at x = centre - 88 + 20i, so slot 0 is at centre - 88 and slot 8 at
        // centre + 72. Seeds run 1 through 9, and the offhand uses 10.
        for (int i = 0; i < 9; ++i) {
            int itemX = screenCenter - 90 + i * 20 + 2;
            renderSlot(graphics, deltaTracker, player, player.getInventory().items.get(i), itemX, itemY, seed++);
        }

        if (mc.options.attackIndicator().get() == AttackIndicatorStatus.HOTBAR && mc.player != null) {
            float strength = mc.player.getAttackStrengthScale(0.0F);
            if (strength < 1.0F) {
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();

                int indY = guiHeight - 20;
                // The indicator goes on the side opposite the offhand slot. A right offhand puts
                // it at centre - 113; a left one puts it at centre + 97.
                int indX = offhandArm == HumanoidArm.RIGHT
                        ? screenCenter - 91 - 22
                        : screenCenter + 91 + 6;
                // For example, strength 0.5 gives a progress of 9. The progress blit draws the
                // sprite's bottom 9 rows starting at v = 18 - 9, so the fill grows upward.
                int progress = (int) (strength * 19.0F);

                graphics.blitSprite(HOTBAR_ATTACK_INDICATOR_BACKGROUND_SPRITE, indX, indY, 18, 18);
                graphics.blitSprite(HOTBAR_ATTACK_INDICATOR_PROGRESS_SPRITE, 18, 18, 0,
                        18 - progress, indX, indY + 18 - progress, 18, progress);

                RenderSystem.disableBlend();
            }
        }
    }

    public static void renderOffhand(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        if (!(mc.getCameraEntity() instanceof Player player)) return;

        ItemStack offhand = player.getOffhandItem();
        // An empty offhand draws nothing, not even the slot background.
        if (offhand.isEmpty()) return;

        HumanoidArm offhandArm = player.getMainArm().getOpposite();
        int screenCenter = graphics.guiWidth() / 2;
        int guiHeight = graphics.guiHeight();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        if (offhandArm == HumanoidArm.LEFT) {
            // The 27-wide backgrounds sit at centre - 123 on the left or centre + 96 on the right,
            // flanking the hotbar.
            graphics.blit(HUD_OFFHAND_LEFT, screenCenter - 123, guiHeight - 25, 0, 0, OFFHAND_TEX_WIDTH, OFFHAND_TEX_HEIGHT, OFFHAND_TEX_WIDTH, OFFHAND_TEX_HEIGHT);
        } else {
            graphics.blit(HUD_OFFHAND_RIGHT, screenCenter + 96, guiHeight - 25, 0, 0, OFFHAND_TEX_WIDTH, OFFHAND_TEX_HEIGHT, OFFHAND_TEX_WIDTH, OFFHAND_TEX_HEIGHT);
        }

        RenderSystem.disableBlend();

        int itemY = guiHeight - 19;
        // The item lands at centre - 117 on the left or centre + 101 on the right, rendered with
        // seed 10.
        int offhandX = offhandArm == HumanoidArm.LEFT
                ? screenCenter - 91 - 26
                : screenCenter + 91 + 10;
        renderSlot(graphics, deltaTracker, player, offhand, offhandX, itemY, 10);
    }

    public static void renderInfoBar(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.gameMode == null) return;

        int screenCenter = graphics.guiWidth() / 2;
        int guiHeight = graphics.guiHeight();

        int bgLeft = screenCenter - 91;
        int bgTop = guiHeight - 39;

        int fillLeft = screenCenter - 78;
        int fillTop = guiHeight - 29;

        PlayerRideableJumping vehicle = player.jumpableVehicle();
        // A jumpable vehicle takes precedence, so while riding the jump bar replaces the
        // experience fill.
        if (vehicle != null) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            graphics.blit(HUD_XP_BACKGROUND, bgLeft, bgTop, 0, 0, XP_BG_WIDTH, XP_BG_HEIGHT, XP_BG_WIDTH, XP_BG_HEIGHT);

            // During a cooldown the whole strip shows the cooldown texture, whatever the charge.
            if (vehicle.getJumpCooldown() > 0) {
                graphics.blit(HUD_JUMP_BAR_COOLDOWN, fillLeft, fillTop, 0, 0, XP_FILL_WIDTH, XP_FILL_HEIGHT, XP_FILL_WIDTH, XP_FILL_HEIGHT);
            } else {
                // This maps a riding scale of 0 to 1 onto 0 to 156 columns; for example, 0.5 gives
                // 78. Blitting only the filled width against the 156-wide texture crops the strip
                // rather than stretching it.
                int filled = Mth.lerpDiscrete(player.getJumpRidingScale(), 0, XP_FILL_WIDTH);
                if (filled > 0) {
                    graphics.blit(HUD_JUMP_BAR, fillLeft, fillTop, 0, 0, filled, XP_FILL_HEIGHT, XP_FILL_WIDTH, XP_FILL_HEIGHT);
                }
            }

            RenderSystem.disableBlend();
        } else if (mc.gameMode.hasExperience()) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            graphics.blit(HUD_XP_BACKGROUND, bgLeft, bgTop, 0, 0, XP_BG_WIDTH, XP_BG_HEIGHT, XP_BG_WIDTH, XP_BG_HEIGHT);

            if (player.getXpNeededForNextLevel() > 0) {
                // Multiplying by 157 and then clamping to 156 yields full width once progress
                // reaches 156/157. For example, 0.5 gives 78.5, which truncates to 78.
                int filled = (int) (player.experienceProgress * (XP_FILL_WIDTH + 1));
                filled = Math.min(XP_FILL_WIDTH, filled);
                if (filled > 0) {
                    graphics.blit(HUD_XP_BAR, fillLeft, fillTop, 0, 0, filled, XP_FILL_HEIGHT, XP_FILL_WIDTH, XP_FILL_HEIGHT);
                }
            }

            RenderSystem.disableBlend();
        }
    }

    public static void renderExperienceLevel(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.gameMode == null) return;

        int level = player.experienceLevel;
        // Level 0 shows no badge, matching shouldReplaceExperienceLevel.
        if (!mc.gameMode.hasExperience() || level <= 0) return;

        int screenCenter = graphics.guiWidth() / 2;
        int guiHeight = graphics.guiHeight();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        graphics.blit(HUD_LEVEL_BADGE, screenCenter - 18, guiHeight - 45, 0, 0, LEVEL_BADGE_WIDTH, LEVEL_BADGE_HEIGHT, LEVEL_BADGE_WIDTH, LEVEL_BADGE_HEIGHT);

        RenderSystem.disableBlend();

        Font font = mc.font;
        Component text = Component.literal(String.valueOf(level));
        // The text is centred by subtracting half its width; integer division rounds toward zero.
        int textX = screenCenter - font.width(text) / 2;
        int textY = guiHeight - 42;

        // The outline comes from four copies offset by one pixel in each direction, drawn without
        // shadow. The main text then draws last, on top.
        final int outline = 0xFF10141F;
        graphics.drawString(font, text, textX + 1, textY, outline, false);
        graphics.drawString(font, text, textX - 1, textY, outline, false);
        graphics.drawString(font, text, textX, textY + 1, outline, false);
        graphics.drawString(font, text, textX, textY - 1, outline, false);
        graphics.drawString(font, text, textX, textY, 0xFFCFFF70, false);
    }

    private static void renderSlot(GuiGraphics graphics, DeltaTracker deltaTracker, Player player, ItemStack stack, int x, int y, int seed) {
        if (stack.isEmpty()) return;

        // pop counts down the pickup animation. For example, a popTime of 5 at partial tick 0.5
        // gives 4.5, so squeeze is 1.9, x scales by about 0.53 and y by 1.45.
        float pop = stack.getPopTime() - deltaTracker.getGameTimeDeltaPartialTick(false);
        if (pop > 0.0F) {
            float squeeze = 1.0F + pop / 5.0F;
            graphics.pose().pushPose();
            // The translate, scale, translate-back sequence makes (x + 8, y + 12) the fixed pivot
            // of the squeeze.
            graphics.pose().translate(x + 8, y + 12, 0.0F);
            graphics.pose().scale(1.0F / squeeze, (squeeze + 1.0F) / 2.0F, 1.0F);
            graphics.pose().translate(-(x + 8), -(y + 12), 0.0F);
        }

        graphics.renderItem(player, stack, x, y, seed);

        // The pose is popped only when it was pushed above, so the stack stays balanced.
        if (pop > 0.0F) {
            graphics.pose().popPose();
        }

        // Decorations are drawn after the pop, so count and durability overlays are not squeezed.
        graphics.renderItemDecorations(Minecraft.getInstance().font, stack, x, y);
    }
}
