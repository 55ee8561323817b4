/*
 * Drives the Fabric world end to end. Each test writes a scenario that starts with "loader fabric"
 * and runs it in a fresh JVM through HostRun.run. It then checks the printed draw calls of one or
 * more frames, taken with HostRun.frame, for sprites, positions, sizes, texts and their order.
 * Commands between frames, such as modmenu and press, change settings so that two frames of one
 * run can be compared.
 */
package host;

import static host.HostRun.frame;
import static host.HostRun.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The Fabric mod's jobs, each through the host's Fabric world. */
class FabricWorldTest {
    private static final String START = "loader fabric\n";

    @Test
    void startRegistersTheProvidersOfLoadedModsAndAppliesTheMixins() throws Exception {
        // The scenario does not set the maximum of 100. The width of 20 is a quarter of the full
        // 80-pixel bar, matching 25 of 100.
        String out = frame(run(START + "mods manaattributes\nconfig manaBarBehavior MANA_ATTRIBUTES\nset player mana 25\nframe\n"), 1);
        assertTrue(out.contains("mana_bar.png at 251,196 size 20x10") && out.contains("text \"25/100\""), out);
        assertTrue(out.contains("hud_hotbar.png"), out);
    }

    @Test
    void customHudDrawsThroughTheGuiMixinUnlessTheModIsOff() throws Exception {
        // One scenario feeds both runs, so only the config lines prepended to the second run
        // differ.
        String scenario = "item offhand minecraft:torch\nset player experienceLevel 3\nset player experienceProgress 0.5\nframe\n";
        String custom = frame(run(START + scenario), 1);
        // The offhand slot sits 26 pixels left of the hotbar's x of 143.
        for (String line : new String[] {"hud_hotbar.png at 143,245", "hud_offhand_left.png at 117,245", "hud_xp_bar.png at 162,241 size 78x3",
                "hud_level_badge.png at 222,225", "text \"20/20\" at 174,221"}) {
            assertTrue(custom.contains(line), line + " in\n" + custom);
        }
        assertFalse(custom.contains("_container"), custom);
        // Both enableMod and enableCustomHud are off, so the vanilla hotbar, experience and heart
        // sprites must appear and none from the mod's namespace.
        String off = frame(run(START + "config enableMod false\nconfig enableCustomHud false\n" + scenario), 1);
        assertTrue(off.contains("sprite minecraft:hud/hotbar at") && off.contains("minecraft:hud/experience_bar_progress")
                && off.contains("minecraft:hud/heart_container"), off);
        assertFalse(off.contains("dynamic_resource_bars:"), off);
    }

    @Test
    void barsTakeTheVanillaDisplaysPlacesAndVehicleHealthIsSuppressedWhenMerged() throws Exception {
        // Frame 1 is taken before the mod menu changes airBarBehavior. Frame 2 follows that change
        // and the mounting of a pig with 3 of 10 health.
        String out = run(START + "mods staminaattributes\nconfig staminaBarBehavior STAMINA_ATTRIBUTES\nconfig mergeMountHealth true\n"
                + "set player stamina 5\nset player armor 10\nset player airSupply 60\nframe\nmodmenu\npress airBarBehavior\n"
                + "press Done\nmount pig 3 10\nframe\n");
        String bars = frame(out, 1);
        // Each bar width is 80 pixels times value over maximum: stamina 5/20 gives 20, armor 10/20
        // gives 40, air 60/300 gives 16, and full health gives 80.
        for (String line : new String[] {"health_bar.png at 149,220 size 80x10", "stamina_bar.png at 251,220 size 20x10", "armor_bar.png at 149,208 size 40x10",
                "air_bar.png at 251,208 size 16x10", "text \"5/20\"", "text \"60/300\""}) {
            assertTrue(bars.contains(line), line + " in\n" + bars);
        }
        assertFalse(bars.contains("heart_container") || bars.contains("armor_container") || bars.contains("hud/air"), bars);
        String vanillaAir = frame(out, 2);
        // With mergeMountHealth on, the pig's 3 of 10 joins the health text as (3/10), and no
        // vehicle hearts may be drawn.
        assertTrue(vanillaAir.contains("sprite minecraft:hud/air at 314,231") && vanillaAir.contains("\"20/20 (3/10)\""), vanillaAir);
        assertFalse(vanillaAir.contains("heart_vehicle"), vanillaAir);
    }

    @Test
    void vanillaOffhandSlotIsDeferredUntilAfterTheBarText() throws Exception {
        String out = frame(run(START + "config enableCustomHud false\nitem offhand minecraft:torch\nframe\n"), 1);
        // Comparing indexOf with lastIndexOf requires the offhand sprite and the item to come
        // after every "20/20" text, not just the first.
        assertTrue(out.indexOf("sprite minecraft:hud/hotbar_offhand_left") > out.lastIndexOf("text \"20/20\""), out);
        assertTrue(out.indexOf("item minecraft:torch") > out.lastIndexOf("text \"20/20\""), out);
    }

    @Test
    void appleSkinOverlaysAreCancelledAndTheHeldFoodIsPreviewed() throws Exception {
        // addFood puts bread with 5 hunger and 6.0 saturation into FoodHelper's table; slot 0
        // holds bread while food is at 12.
        String out = run(START + "mods appleskin\ncall appleskin addFood minecraft:bread 5 6.0\nitem 0 minecraft:bread\nset food foodLevel 12\n"
                + "frame\nmodmenu\npress healthBarBehavior\npress Done\nframe\n");
        String custom = frame(out, 1);
        // The preview starts where a 12/20 stamina fill ends: 251 plus 48 (80 × 12/20) gives 299.
        // The uv of 48 matches that fill, and the width of 20 is 80 × 5/20.
        assertTrue(custom.contains("stamina_preview.png at 299,220 size 20x10 uv 48,0") && custom.contains("\"12/20 +5 (+6.0)\""), custom);
        assertFalse(custom.contains("appleskin:"), custom);
        String vanillaHealth = frame(out, 2);
        // Only healthBarBehavior was pressed, so the health overlay returns while saturation stays
        // cancelled.
        assertTrue(vanillaHealth.contains("appleskin:health_restored") && !vanillaHealth.contains("appleskin:saturation"), vanillaHealth);
    }

    @Test
    void farmersDelightOverlaysAreCancelledPerTheBars() throws Exception {
        // Frame 1 has both overlays cancelled. Frame 2 follows pressing both behaviors, and
        // comfort and nourishment are drawn.
        String out = run(START + "mods farmersdelight\nframe\nmodmenu\npress healthBarBehavior\npress staminaBarBehavior\npress Done\nframe\n");
        assertFalse(frame(out, 1).contains("farmersdelight:"), out);
        assertTrue(frame(out, 2).contains("farmersdelight:comfort") && frame(out, 2).contains("farmersdelight:nourishment"), out);
    }

    @Test
    void modMenuScreenChangesSavesAndTheNextFrameFollows() throws Exception {
        String out = run(START + "frame\nmodmenu\npress enableCustomHud\npress leftHudLayerOffset\npress Done\nframe\n"
                + "file config/dynamic_resource_bars-client.json\n");
        // The printed lines echo each press and the Done press that closes the screen; the file
        // command prints the saved JSON.
        assertTrue(out.contains("-- pressed enableCustomHud: false") && out.contains("-- pressed Done (screen closed)"), out);
        assertTrue(out.contains("\"enableCustomHud\": false") && out.contains("\"leftHudLayerOffset\": 5"), out);
        assertTrue(frame(out, 1).contains("hud_hotbar.png") && frame(out, 2).contains("sprite minecraft:hud/hotbar at"), out);
    }

    @Test
    void ironsSpellBarMovesClearAndTheHarnessWarnsOfAnOverlap() throws Exception {
        // The uiHarness property, passed as a JVM argument, turns on the overlap warning. Frame 1
        // shows the spell bar in its plain place with no warning; frame 2 comes after
        // keepIronsSpellBarClearOfBars is pressed.
        String out = run(START + "mods irons_spellbooks\nframe\ntick\nmodmenu\npress keepIronsSpellBarClearOfBars\npress Done\nframe\ntick\n",
                "-Ddynamic_resource_bars.uiHarness=true");
        assertTrue(frame(out, 1).contains("sprite irons_spellbooks:spell_bar at 87,190"), out);
        assertTrue(frame(out, 2).contains("sprite irons_spellbooks:spell_bar at 251,190"), out);
        assertTrue(frame(out, 2).contains("WARNING: Iron's spell bar at ScreenRect[x=251, y=190, width=60, height=20] overlaps"), out);
        assertFalse(frame(out, 1).contains("WARNING"), out);
    }

    @Test
    void animationCacheIsClearedOnResourceReload() throws Exception {
        String out = run(START + "frame\nwrite resourcepacks/p/assets/dynamic_resource_bars/textures/gui/health_bar.png.mcmeta {\"animation\": {\"frames\": [0, 1]}}\n"
                + "tick\nframe\nreload\nframe\n");
        // Frame 2 comes after the mcmeta is written and after a tick, yet it shows no uv, so the
        // animation is not picked up before reload.
        assertTrue(frame(out, 2).contains("health_bar.png at 149,220 size 80x10 pose"), out);
        // After reload, the v offset of 10 equals the 10-pixel bar height, which selects the
        // second of the frames [0, 1].
        assertTrue(frame(out, 3).contains("health_bar.png at 149,220 size 80x10 uv 0,10 pose"), out);
    }
}
