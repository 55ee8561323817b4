/*
 * Draws a replacement HUD: a textured hotbar with selection highlight, items and attack indicator;
 * an offhand slot opposite the main arm; an XP or mount jump bar; and a level badge with an
 * outlined number. The shouldReplace* predicates decide from client config, hideGui, game mode and
 * player state whether each piece applies. The render* methods read Minecraft.getInstance() at
 * call time and draw it. The class also owns the static queue of offhand draws filled by GuiMixin.
 * deferOffhandTask snapshots the pose matrix, and flushDeferredOffhandTasks replays each task
 * under its snapshot and then empties the queue. Both renderHotbar and clearDeferredOffhandTasks
 * discard pending entries, so a flush only has effect if it runs after vanilla hotbar rendering
 * and before either of those.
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
     * Holds queued draw closures between GuiMixin's wrapped calls and the flush. The initial
     * capacity of 4 covers the three wrapped call sites.
     */
    private static final List<Runnable> DEFERRED_OFFHAND_TASKS = new ArrayList<>(4);

    // Called from the HEAD of Gui#renderItemHotbar to clear any stale tasks
    // left over from a previous frame.
    public static void clearDeferredOffhandTasks() {
        DEFERRED_OFFHAND_TASKS.clear();
    }

    public static void deferOffhandTask(GuiGraphics graphics, Runnable task) {
        // Copies the matrix, because the pose stack's top entry is mutated and popped after this
        // returns. Without the copy the task would draw with whatever transform is current at
        // flush time.
        final Matrix4f snapshot = new Matrix4f(graphics.pose().last().pose());
        DEFERRED_OFFHAND_TASKS.add(() -> {
            // A new entry is pushed and its matrix overwritten with the snapshot, so the draw uses
            // the queue-time transform. The popPose in finally restores the caller's stack even if
            // the draw throws.
            graphics.pose().pushPose();
            graphics.pose().last().pose().set(snapshot);
            try {
                task.run();
            } finally {
                graphics.pose().popPose();
            }
        });
    }

    public static void flushDeferredOffhandTasks() {
        // Empty queue: nothing to replay, and nothing to clear.
        if (DEFERRED_OFFHAND_TASKS.isEmpty()) {
            return;
        }
        try {
            for (Runnable task : DEFERRED_OFFHAND_TASKS) {
                task.run();
            }
        } finally {
            // Clearing in finally means a throwing task cannot leave entries to be replayed on a
            // later flush. Tasks after the one that threw are discarded unrun.
            DEFERRED_OFFHAND_TASKS.clear();
        }
    }

    /**
     * Each PNG is drawn whole: the blit calls pass the region size equal to the texture size
     * declared below.
     */
    private static final ResourceLocation HUD_HOTBAR = Constants.loc("textures/gui/hud_hotbar.png");
    private static final ResourceLocation HUD_OFFHAND_LEFT = Constants.loc("textures/gui/hud_offhand_left.png");
    private static final ResourceLocation HUD_OFFHAND_RIGHT = Constants.loc("textures/gui/hud_offhand_right.png");
    private static final ResourceLocation HUD_XP_BACKGROUND = Constants.loc("textures/gui/hud_xp_background.png");
    private static final ResourceLocation HUD_XP_BAR = Constants.loc("textures/gui/hud_xp_bar.png");
    private static final ResourceLocation HUD_JUMP_BAR = Constants.loc("textures/gui/hud_jump_bar.png");
    private static final ResourceLocation HUD_JUMP_BAR_COOLDOWN = Constants.loc("textures/gui/hud_jump_bar_cooldown.png");
    private static final ResourceLocation HUD_LEVEL_BADGE = Constants.loc("textures/gui/hud_level_badge.png");

    /**
     * Vanilla sprite ids in the default namespace, drawn through blitSprite rather than as
     * standalone textures.
     */
    private static final ResourceLocation HOTBAR_SELECTION_SPRITE = ResourceLocation.withDefaultNamespace("hud/hotbar_selection");
    private static final ResourceLocation HOTBAR_ATTACK_INDICATOR_BACKGROUND_SPRITE = ResourceLocation.withDefaultNamespace("hud/hotbar_attack_indicator_background");
    private static final ResourceLocation HOTBAR_ATTACK_INDICATOR_PROGRESS_SPRITE = ResourceLocation.withDefaultNamespace("hud/hotbar_attack_indicator_progress");

    /**
     * Used both as drawn region and as texture size in blit, so they must equal the pixel sizes of
     * the PNGs above. The jump and XP fills crop by passing a smaller region width with
     * XP_FILL_WIDTH as the texture width.
     */
    private static final int HOTBAR_TEX_WIDTH = 194;
    private static final int HOTBAR_TEX_HEIGHT = 26;
    private static final int OFFHAND_TEX_WIDTH = 27;
    private static final int OFFHAND_TEX_HEIGHT = 26;
    private static final int XP_BG_WIDTH = 182;
    private static final int XP_BG_HEIGHT = 16;
    private static final int XP_FILL_WIDTH = 156;
    private static final int XP_FILL_HEIGHT = 3;
    private static final int LEVEL_BADGE_WIDTH = 36;
    private static final int LEVEL_BADGE_HEIGHT = 14;

    private CustomHudRenderer() {
    }

    /**
     * True only when the custom HUD is enabled, the GUI is visible, gameMode exists, the player is
     * not in spectator, and the camera entity is a Player.
     */
    public static boolean shouldReplaceHotbar() {
        if (!ModConfigManager.getClient().enableCustomHud) {
            return false;
        }
        Minecraft mc = Minecraft.getInstance();
        if (mc.options.hideGui || mc.gameMode == null) {
            return false;
        }
        if (mc.gameMode.getPlayerMode() == GameType.SPECTATOR) {
            return false;
        }

        return mc.getCameraEntity() instanceof Player;
    }

    public static boolean shouldReplaceInfoBar() {
        if (!ModConfigManager.getClient().enableCustomHud) {
            return false;
        }
        Minecraft mc = Minecraft.getInstance();
        if (mc.options.hideGui || mc.player == null || mc.gameMode == null) {
            return false;
        }
        // Either a jumpable mount or a mode with experience is enough, matching the two branches
        // of renderInfoBar.
        return mc.player.jumpableVehicle() != null || mc.gameMode.hasExperience();
    }

    public static boolean shouldReplaceExperienceLevel() {
        if (!ModConfigManager.getClient().enableCustomHud) {
            return false;
        }
        Minecraft mc = Minecraft.getInstance();
        if (mc.options.hideGui || mc.player == null || mc.gameMode == null) {
            return false;
        }
        // Mirrors the early returns in renderExperienceLevel, so level 0 shows no badge.
        return mc.gameMode.hasExperience() && mc.player.experienceLevel > 0;
    }

    public static void renderHotbar(GuiGraphics graphics, DeltaTracker deltaTracker) {
        // Drops any offhand draws queued before this call. It has the same effect as
        // clearDeferredOffhandTasks.
        DEFERRED_OFFHAND_TASKS.clear();
        Minecraft mc = Minecraft.getInstance();
        if (!(mc.getCameraEntity() instanceof Player player)) {
            return;
        }

        final HumanoidArm offhandArm = player.getMainArm().getOpposite();
        final int screenCenter = graphics.guiWidth() / 2;
        final int guiHeight = graphics.guiHeight();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // 194 / 2 = 97, so the hotbar texture is centred horizontally and sits 25 pixels above the
        // bottom.
        graphics.blit(HUD_HOTBAR, screenCenter - 97, guiHeight - 25, 0.0F, 0.0F, HOTBAR_TEX_WIDTH, HOTBAR_TEX_HEIGHT, HOTBAR_TEX_WIDTH, HOTBAR_TEX_HEIGHT);

        if (!WitcheryAbilityCompat.hasSelectedAbility(player)) {
            // The x position is screenCenter - 92 + selected * 20. With a GUI width of 480 (centre
            // 240), slot 0 gives x 148 and slot 8 gives 308. The highlight is skipped while
            // WitcheryAbilityCompat reports a selected ability.
            graphics.blitSprite(HOTBAR_SELECTION_SPRITE, screenCenter - 91 - 1 + player.getInventory().selected * 20, guiHeight - 22 - 1, 24, 23);
        }

        RenderSystem.disableBlend();

        // Seeds 1 to 9 go to the hotbar slots, and renderOffhand uses 10.
        int seed = 1;

        final int itemY = guiHeight - 19;
        for (int i = 0; i < 9; ++i) {
            // Equals screenCenter - 88 + i * 20. With centre 240, slot 0 is at x 152 and slot 8 at
            // 312.
            final int itemX = screenCenter - 90 + i * 20 + 2;
            renderSlot(graphics, deltaTracker, player, player.getInventory().items.get(i), itemX, itemY, seed++);
        }

        // Reads mc.player rather than the camera Player, so the indicator needs a local player
        // even when the camera entity is another Player.
        if (mc.options.attackIndicator().get() == AttackIndicatorStatus.HOTBAR && mc.player != null) {
            float strength = mc.player.getAttackStrengthScale(0.0F);
            if (strength < 1.0F) {
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();
                final int indY = guiHeight - 20;
                // Placed on the side away from the offhand slot: a right offhand puts the
                // indicator at screenCenter - 113, and a left offhand puts it at screenCenter +
                // 97.
                final int indX = offhandArm == HumanoidArm.RIGHT ? screenCenter - 91 - 22 : screenCenter + 91 + 6;
                // Strength 0.5 gives 9 pixels. Since strength is below 1, progress stays at or
                // under 18.
                final int progress = (int) (strength * 19.0F);
                graphics.blitSprite(HOTBAR_ATTACK_INDICATOR_BACKGROUND_SPRITE, indX, indY, 18, 18);
                // Draws only the bottom progress rows of the 18x18 progress sprite, starting at v
                // = 18 - progress. The bar therefore fills upward from the bottom of the
                // background.
                graphics.blitSprite(HOTBAR_ATTACK_INDICATOR_PROGRESS_SPRITE, 18, 18, 0, 18 - progress, indX, indY + 18 - progress, 18, progress);
                RenderSystem.disableBlend();
            }
        }
    }

    public static void renderOffhand(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        if (!(mc.getCameraEntity() instanceof Player player)) {
            return;
        }
        ItemStack offhand = player.getOffhandItem();
        // An empty offhand draws neither the slot background nor an item.
        if (offhand.isEmpty()) {
            return;
        }

        final HumanoidArm offhandArm = player.getMainArm().getOpposite();
        final int screenCenter = graphics.guiWidth() / 2;
        final int guiHeight = graphics.guiHeight();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        if (offhandArm == HumanoidArm.LEFT) {
            // The left background spans screenCenter - 123 to screenCenter - 96 (27 wide). The
            // right one spans screenCenter + 96 to screenCenter + 123.
            graphics.blit(HUD_OFFHAND_LEFT, screenCenter - 123, guiHeight - 25, 0.0F, 0.0F, OFFHAND_TEX_WIDTH, OFFHAND_TEX_HEIGHT, OFFHAND_TEX_WIDTH, OFFHAND_TEX_HEIGHT);
        } else {
            graphics.blit(HUD_OFFHAND_RIGHT, screenCenter + 96, guiHeight - 25, 0.0F, 0.0F, OFFHAND_TEX_WIDTH, OFFHAND_TEX_HEIGHT, OFFHAND_TEX_WIDTH, OFFHAND_TEX_HEIGHT);
        }

        RenderSystem.disableBlend();

        final int itemY = guiHeight - 19;
        // The item sits 6 pixels inside its background: x is screenCenter - 117 on the left and
        // screenCenter + 101 on the right.
        final int offhandX = offhandArm == HumanoidArm.LEFT ? screenCenter - 91 - 26 : screenCenter + 91 + 10;
        renderSlot(graphics, deltaTracker, player, offhand, offhandX, itemY, 10);
    }

    public static void renderInfoBar(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.gameMode == null) {
            return;
        }

        final int screenCenter = graphics.guiWidth() / 2;
        final int guiHeight = graphics.guiHeight();
        // The background is 182 wide from screenCenter - 91, and the fill is 156 wide from
        // screenCenter - 78, so both are centred.
        final int bgLeft = screenCenter - 91;
        final int bgTop = guiHeight - 39;
        final int fillLeft = screenCenter - 78;
        final int fillTop = guiHeight - 29;

        PlayerRideableJumping vehicle = player.jumpableVehicle();
        // The mount branch returns early, so the XP bar is never drawn while riding a jumpable
        // vehicle.
        if (vehicle != null) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            graphics.blit(HUD_XP_BACKGROUND, bgLeft, bgTop, 0.0F, 0.0F, XP_BG_WIDTH, XP_BG_HEIGHT, XP_BG_WIDTH, XP_BG_HEIGHT);
            if (vehicle.getJumpCooldown() > 0) {
                // During jump cooldown the full-width cooldown texture replaces the charge bar.
                graphics.blit(HUD_JUMP_BAR_COOLDOWN, fillLeft, fillTop, 0.0F, 0.0F, XP_FILL_WIDTH, XP_FILL_HEIGHT, XP_FILL_WIDTH, XP_FILL_HEIGHT);
            } else {
                // Scales jump charge from 0 to 1 onto 0 to 156 pixels. A zero-width blit is
                // skipped below.
                int filled = Mth.lerpDiscrete(player.getJumpRidingScale(), 0, XP_FILL_WIDTH);
                if (filled > 0) {
                    graphics.blit(HUD_JUMP_BAR, fillLeft, fillTop, 0.0F, 0.0F, filled, XP_FILL_HEIGHT, XP_FILL_WIDTH, XP_FILL_HEIGHT);
                }
            }
            RenderSystem.disableBlend();
            return;
        }

        if (mc.gameMode.hasExperience()) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            graphics.blit(HUD_XP_BACKGROUND, bgLeft, bgTop, 0.0F, 0.0F, XP_BG_WIDTH, XP_BG_HEIGHT, XP_BG_WIDTH, XP_BG_HEIGHT);
            if (player.getXpNeededForNextLevel() > 0) {
                // Progress 0.5 gives 78 pixels. Progress 1.0 gives 157, which the next line clamps
                // to 156, the fill texture width.
                int filled = (int) (player.experienceProgress * 157.0F);
                filled = Math.min(XP_FILL_WIDTH, filled);
                if (filled > 0) {
                    graphics.blit(HUD_XP_BAR, fillLeft, fillTop, 0.0F, 0.0F, filled, XP_FILL_HEIGHT, XP_FILL_WIDTH, XP_FILL_HEIGHT);
                }
            }
            RenderSystem.disableBlend();
        }
    }

    public static void renderExperienceLevel(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.gameMode == null) {
            return;
        }

        int level = player.experienceLevel;
        if (!mc.gameMode.hasExperience() || level <= 0) {
            return;
        }

        final int screenCenter = graphics.guiWidth() / 2;
        final int guiHeight = graphics.guiHeight();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // 36 / 2 = 18, so the badge spans screenCenter - 18 to screenCenter + 18, six pixels above
        // the info bar background.
        graphics.blit(HUD_LEVEL_BADGE, screenCenter - LEVEL_BADGE_WIDTH / 2, guiHeight - 45, 0.0F, 0.0F, LEVEL_BADGE_WIDTH, LEVEL_BADGE_HEIGHT, LEVEL_BADGE_WIDTH, LEVEL_BADGE_HEIGHT);
        RenderSystem.disableBlend();

        Font font = mc.font;
        Component text = Component.literal(String.valueOf(level));
        int textX = screenCenter - font.width(text) / 2;
        int textY = guiHeight - 42;
        // Four dark copies offset one pixel left, right, up and down form an outline. The bright
        // copy drawn last sits on top of them.
        graphics.drawString(font, text, textX + 1, textY, 0xFF10141F, false);
        graphics.drawString(font, text, textX - 1, textY, 0xFF10141F, false);
        graphics.drawString(font, text, textX, textY + 1, 0xFF10141F, false);
        graphics.drawString(font, text, textX, textY - 1, 0xFF10141F, false);
        graphics.drawString(font, text, textX, textY, 0xFFCFFF70, false);
    }

    private static void renderSlot(GuiGraphics graphics, DeltaTracker deltaTracker, Player player, ItemStack stack, int x, int y, int seed) {
        if (stack.isEmpty()) {
            return;
        }

        // The pop time is interpolated by the partial tick for smooth animation. Once it drops to
        // 0 or below, the item is drawn unscaled.
        float pop = stack.getPopTime() - deltaTracker.getGameTimeDeltaPartialTick(false);
        if (pop > 0.0F) {
            // Pop 5 gives squeeze 2: x is scaled to 0.5 and y to 1.5. The
            // translate–scale–translate pivots this around (x + 8, y + 12).
            float squeeze = 1.0F + pop / 5.0F;
            graphics.pose().pushPose();
            graphics.pose().translate(x + 8, y + 12, 0.0F);
            graphics.pose().scale(1.0F / squeeze, (squeeze + 1.0F) / 2.0F, 1.0F);
            graphics.pose().translate(-(x + 8), -(y + 12), 0.0F);
        }

        graphics.renderItem(player, stack, x, y, seed);
        // The pop condition matches the push above, keeping the pose stack balanced.
        if (pop > 0.0F) {
            graphics.pose().popPose();
        }

        // Decorations are drawn after the pop, so counts and durability bars are never squeezed.
        graphics.renderItemDecorations(Minecraft.getInstance().font, stack, x, y);
    }
}
