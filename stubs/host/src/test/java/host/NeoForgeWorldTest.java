/*
 * Drives the NeoForge world end to end, the same way as FabricWorldTest. Each test runs a scenario
 * beginning "loader neoforge" in its own JVM and checks the draw lines printed for its frames.
 * Runs are compared with and without config lines or other mods, checking sprite names, positions,
 * sizes, depths and draw order.
 */
package host;

import static host.HostRun.frame;
import static host.HostRun.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The NeoForge mod's jobs, each through the host's NeoForge world. */
class NeoForgeWorldTest {
    private static final String START = "loader neoforge\n";

    @Test
    void customHotbarInfoBarAndBadgeReplaceVanillaUnlessTheCustomHudIsOff() throws Exception {
        // Riding a horse with a jump scale puts the jump bar in the experience bar's place at
        // 162,241.
        String scenario = "item offhand minecraft:shield\nset player experienceLevel 5\nmount horse\nset player jumpRidingScale 0.5\nframe\n";
        String custom = frame(run(START + scenario), 1);
        assertTrue(custom.contains("blit dynamic_resource_bars:textures/gui/hud_hotbar.png at 143,245"), custom);
        assertTrue(custom.contains("blit dynamic_resource_bars:textures/gui/hud_offhand_left.png at 117,245"), custom);
        assertTrue(custom.contains("blit dynamic_resource_bars:textures/gui/hud_jump_bar.png at 162,241 size 78x3"), custom);
        assertTrue(custom.contains("blit dynamic_resource_bars:textures/gui/hud_level_badge.png"), custom);
        // The trailing space matches only the plain hotbar sprite, not names such as
        // hotbar_offhand_left.
        assertFalse(custom.contains("minecraft:hud/hotbar "), custom);
        String vanilla = frame(run(START + "config enableCustomHud false\n" + scenario), 1);
        assertTrue(vanilla.contains("sprite minecraft:hud/hotbar at 149,248") && vanilla.contains("minecraft:hud/jump_bar_progress"), vanilla);
        assertFalse(vanilla.contains("hud_hotbar.png"), vanilla);
    }

    @Test
    void vanillaOffhandSlotIsDeferredToTheTextLayer() throws Exception {
        String out = frame(run(START + "config enableCustomHud false\nitem offhand minecraft:shield\nframe\n"), 1);
        // The hotbar layer draws at depth 0; the bar text layer at 3000, as the text lines show.
        assertTrue(out.contains("text \"20/20\" at 174,221 size 30x9 color #FFFFFFFF shadow pose 0,0,3000"), out);
        // The offhand slot and its item share the text layer's depth of 3000, so they draw with
        // that layer rather than with the hotbar's.
        assertTrue(out.contains("sprite minecraft:hud/hotbar_offhand_left at 120,247 size 29x24 pose 0,0,3000"), out);
        assertTrue(out.contains("item minecraft:shield at 123,251 size 16x16 seed 10 pose 0,0,3000"), out);
    }

    @Test
    void hudOffsetsRaiseTheVanillaDisplays() throws Exception {
        // Health stays as vanilla hearts and stamina is off, so the vanilla food row shows. The
        // heart row is raised by the left offset of 10 and the food row by the right offset of 20.
        String out = frame(run(START + "config healthBarBehavior VANILLA\nconfig staminaBarBehavior OFF\n"
                + "config leftHudLayerOffset 10\nconfig rightHudLayerOffset 20\nframe\n"), 1);
        assertTrue(out.contains("sprite minecraft:hud/heart_container at 149,221"), out);
        assertTrue(out.contains("sprite minecraft:hud/food_container at 250,211"), out);
    }

    @Test
    void barsReplaceTheirVanillaLayersWithTheirValueText() throws Exception {
        // In frame 1, food at 10/20 gives a 40-pixel stamina bar. Frame 2 adds a pig with 4 of 10
        // health.
        String out = run(START + "mods irons_spellbooks\nconfig manaBarBehavior IRONS_SPELLBOOKS\nconfig mergeMountHealth true\n"
                + "set player health 15\nset food foodLevel 10\nset player armor 5\nset player airSupply 150\nframe\nmount pig 4 10\nframe\n");
        assertTrue(frame(out, 1).contains("stamina_bar.png at 251,220 size 40x10") && frame(out, 1).contains("text \"10/20\""), out);
        String mounted = frame(out, 2);
        // Widths follow 80 × value / maximum: health 15/20 gives 60, armor 5/20 gives 20, air
        // 150/300 gives 40, and mana 100/100 gives 80. The pig's 4/10 gives 32 on the 3-pixel
        // mount bar at y 227.
        for (String line : new String[] {"health_bar.png at 149,220 size 60x10",
                "armor_bar.png at 149,208 size 20x10", "air_bar.png at 251,208 size 40x10", "mana_bar.png at 251,196 size 80x10",
                "mount_health_bar.png at 149,227 size 32x3", "text \"5/20\"", "text \"150/300\"",
                "text \"100/100\"", "text \"15/20 (4/10)\""}) {
            assertTrue(mounted.contains(line), line + " in\n" + mounted);
        }
        // While mounted, no stamina bar, vanilla container or vanilla air sprite may appear.
        assertFalse(mounted.contains("stamina_bar") || mounted.contains("_container") || mounted.contains("minecraft:hud/air"), mounted);
    }

    @Test
    void noBarsWhileTheGameModeCantHurtThePlayerAndVanillaDisplaysWhileTheModIsOff() throws Exception {
        // In creative mode no bar texture and no value text may appear, even with armor, air and
        // mana set.
        String creative = frame(run(START + "mods irons_spellbooks\nconfig manaBarBehavior IRONS_SPELLBOOKS\nset player armor 5\n"
                + "set player airSupply 100\nset gamemode mode CREATIVE\nframe\n"), 1);
        assertFalse(creative.contains("_bar.png") || creative.contains("text "), creative);
        // Armor 5 and air 100 of 300 are set so that the vanilla armor and air rows show alongside
        // hearts and food.
        String off = frame(run(START + "config enableMod false\nset player armor 5\nset player airSupply 100\nframe\n"), 1);
        for (String row : new String[] {"heart", "armor", "food", "air"}) {
            assertTrue(off.contains("minecraft:hud/" + row + "_container"), row + " in\n" + off);
        }
        assertFalse(off.contains("_bar.png"), off);
    }

    @Test
    void paragliderStaminaIsABarAndItsWheelIsRemovedByThePluginOnlyThen() throws Exception {
        // Paraglider stamina of 250 out of 1000 gives a 20-pixel bar. The wheel is gone, and
        // vanilla food still shows.
        String out = frame(run(START + "mods paraglider\nconfig staminaBarBehavior PARAGLIDERS\nset paraglider stamina 250\nframe\n"), 1);
        assertTrue(out.contains("stamina_bar.png at 251,220 size 20x10") && out.contains("text \"250/1000\""), out);
        assertFalse(out.contains("paraglider:stamina_wheel"), out);
        assertTrue(out.contains("minecraft:hud/food_container"), out);
        // Without the PARAGLIDERS setting, the wheel stays and the stamina bar has its full
        // 80-pixel width.
        String food = frame(run(START + "mods paraglider\nframe\n"), 1);
        assertTrue(food.contains("paraglider:stamina_wheel") && food.contains("stamina_bar.png at 251,220 size 80x10"), food);
    }

    @Test
    void otherModsLayersAreSuppressedWhereTheBarsReplaceThem() throws Exception {
        // No manaBarBehavior line is given. The three mana layers are expected to stay, while
        // every listed layer of the other mods is hidden.
        String out = frame(run(START + "mods farmersdelight legendarysurvivaloverhaul aether ars_nouveau rpgmana irons_spellbooks\nframe\n"), 1);
        for (String hidden : new String[] {"comfort", "nourishment", "temperature", "wetness", "thirst", "cold_hunger", "health_overhaul", "silver_life"}) {
            assertFalse(out.contains(hidden), hidden + " in\n" + out);
        }
        assertTrue(out.contains("ars_nouveau:mana_hud") && out.contains("rpgmana:mana_hud") && out.contains("irons_spellbooks:mana_overlay"), out);
    }

    @Test
    void ironsManaDrainCastAndInsufficientManaLightTheHighlightButARiseDoesNot() throws Exception {
        String out = run(START + "mods irons_spellbooks\nconfig manaBarBehavior IRONS_SPELLBOOKS\n"
                + "call irons setMana 80\nframe\ntick 10\nframe\ncall irons setMana 90\nframe\n"
                + "call irons setClientCastState fireball 1 10 SPELLBOOK mainhand\nframe\ntick 10\n"
                + "call gui setOverlayMessage ui.irons_spellbooks.cast_error_mana false\nframe\n");
        // Expected highlight per frame: lit after mana drops from 100 to 80, faded after 10 ticks,
        // unlit on a rise to 90, lit for a cast, and lit again once the cast-error-mana overlay
        // message is set.
        boolean[] lit = {true, false, false, true, true};
        for (int i = 0; i < lit.length; i++) {
            assertEquals(lit[i], frame(out, i + 1).contains("mana_highlight.png at 251,196 size "), "frame " + (i + 1) + "\n" + out);
        }
        // With Ars Nouveau as the mana source, a change to Iron's mana lights no highlight.
        String ars = frame(run(START + "mods irons_spellbooks ars_nouveau\nconfig manaBarBehavior ARS_NOUVEAU\ncall irons setMana 80\nframe\n"), 1);
        assertTrue(ars.contains("mana_bar.png") && !ars.contains("mana_highlight"), ars);
    }

    @Test
    void witcheryAbilityHudIsDrawnOnceAboveTheTextAndHidesTheSelection() throws Exception {
        String out = frame(run(START + "mods witchery\nset witchery selectedAbilityIndex 0\nframe\n"), 1);
        // indexOf equal to lastIndexOf means the ability HUD appears exactly once, and it must
        // follow the last value text.
        assertEquals(out.indexOf("witchery:ability_hud"), out.lastIndexOf("witchery:ability_hud"), out);
        assertTrue(out.indexOf("witchery:ability_hud") > out.lastIndexOf("text \"20/20\""), out);
        assertFalse(out.contains("hotbar_selection"), out);
    }

    @Test
    void ironsSpellBarMovesClearOfTheBars() throws Exception {
        String out = frame(run(START + "mods irons_spellbooks\nconfig manaBarBehavior IRONS_SPELLBOOKS\nframe\n"), 1);
        // 87,190 is the same place the Fabric test expects before keepIronsSpellBarClearOfBars is
        // pressed.
        assertTrue(out.contains("sprite irons_spellbooks:spell_bar at 87,190 size 60x20"), out);
    }
}
