// The other mods' part of the NeoForge world: each mod the scenario names registers its HUD layers, and its
// stand-in's state is named for the scenario's set and call lines.
package host.neoforge;

import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;
import dev.sterner.witchery.feature.ability.AbilityHudRenderer;
import io.redspace.ironsspellbooks.gui.overlays.SpellBarOverlay;
import io.redspace.ironsspellbooks.player.ClientMagicData;
import java.util.List;
import java.util.Map;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import tictim.paraglider.api.stamina.Stamina;
import tictim.paraglider.impl.ParagliderHud;

final class OtherMods {
    /** The layers that only record that they were drawn. */
    private static final Map<String, List<String>> PLAIN_LAYERS = Map.of(
            "irons_spellbooks", List.of("mana_overlay"),
            "ars_nouveau", List.of("mana_hud"),
            "rpgmana", List.of("mana_hud"),
            "farmersdelight", List.of("comfort", "nourishment"),
            "legendarysurvivaloverhaul", List.of("temperature", "wetness", "thirst", "cold_hunger", "health_overhaul"),
            "aether", List.of("silver_life_shard_hearts"));

    private OtherMods() {}

    static void start(NeoForgeWorld world, IEventBus modBus) throws ReflectiveOperationException {
        world.objects.put("irons", ClientMagicData.class);
        world.objects.put("spellbar", SpellBarOverlay.class);
        world.objects.put("ars", CapabilityRegistry.class);
        world.objects.put("paraglider", Stamina.Local.class);
        world.objects.put("witchery", AbilityHudRenderer.class);
        ParagliderHud paraglider = world.loaded("paraglider") ? new ParagliderHud() : null;
        modBus.addListener(RegisterGuiLayersEvent.class, event -> {
            PLAIN_LAYERS.forEach((mod, layers) -> {
                if (world.loaded(mod)) {
                    // Each of these draws one full-screen sprite named mod:layer so the record
                    // shows it ran; the real mods draw their own HUD contents.
                    layers.forEach(layer -> event.registerAboveAll(ResourceLocation.fromNamespaceAndPath(mod, layer), plain(mod + ":" + layer)));
                }
            });
            if (world.loaded("irons_spellbooks")) {
                event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "spell_bar"), SpellBarOverlay.instance);
            }
            if (paraglider != null) {
                event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("paraglider", "stamina_wheel"), (g, d) -> paraglider.render(g));
            }
            if (world.loaded("witchery")) {
                event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("witchery", "ability_hud"), (g, d) -> AbilityHudRenderer.renderHud(g));
            }
        });
    }

    private static LayeredDraw.Layer plain(String id) {
        return (GuiGraphics graphics, net.minecraft.client.DeltaTracker delta) ->
                graphics.blitSprite(ResourceLocation.parse(id), 0, 0, graphics.guiWidth(), graphics.guiHeight());
    }
}
