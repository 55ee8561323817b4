// The host's NeoForge world: constructs the @Mod class with the mod event bus, posts RegisterGuiLayersEvent,
// ticks with ClientTickEvent.Post, runs the reload listeners, and draws a frame layer by layer, posting
// RenderGuiLayerEvent.Pre for each.
package host.neoforge;

import com.cleannrooster.rpgmana.api.ManaInterface;
import host.game.GameWorld;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

public class NeoForgeWorld extends GameWorld {
    private final IEventBus modBus = BusBuilder.builder().build();
    private final List<ResourceManagerReloadListener> reloadListeners = new ArrayList<>();
    private List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> layers;

    public NeoForgeWorld(Map<String, List<String>> entries) {
        super(entries);
    }

    /** The player as RPG Mana's mixin makes it: carrying mana. */
    public static class ManaPlayer extends LocalPlayer implements ManaInterface {
        public double mana = 100;
        public double maxMana = 100;

        @Override public double getMana() { return mana; }
        @Override public double getMaxMana() { return maxMana; }
    }

    @Override
    protected LocalPlayer newPlayer() {
        return new ManaPlayer();
    }

    @Override
    protected void start() throws Exception {
        mods.addAll(entries.get("modid"));
        ModList.init(mods, entries);
        OtherMods.start(this, modBus);
        for (String entry : entries.getOrDefault("@net.neoforged.fml.common.Mod", List.of())) {
            // Only a constructor taking just the mod bus is tried; NeoForge also accepts ones that
            // take the mod container or dist.
            Class.forName(entry).getConstructor(IEventBus.class).newInstance(modBus);
        }
        Gui gui = mc.gui;
        // Only these nine vanilla layers, in this order; NeoForge's list also holds the crosshair,
        // chat and other layers.
        List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> vanilla = new ArrayList<>(List.of(
                Map.entry(VanillaGuiLayers.HOTBAR, gui::renderItemHotbar),
                Map.entry(VanillaGuiLayers.JUMP_METER, gui::renderJumpMeter),
                Map.entry(VanillaGuiLayers.EXPERIENCE_BAR, gui::renderExperienceBar),
                Map.entry(VanillaGuiLayers.PLAYER_HEALTH, gui::renderHealthLevel),
                Map.entry(VanillaGuiLayers.ARMOR_LEVEL, gui::renderArmorLevel),
                Map.entry(VanillaGuiLayers.FOOD_LEVEL, gui::renderFoodLevel),
                Map.entry(VanillaGuiLayers.VEHICLE_HEALTH, gui::renderVehicleHealth),
                Map.entry(VanillaGuiLayers.AIR_LEVEL, gui::renderAirLevel),
                Map.entry(VanillaGuiLayers.EXPERIENCE_LEVEL, gui::renderExperienceLevel)));
        layers = modBus.post(new RegisterGuiLayersEvent(vanilla)).layers();
        modBus.post(new RegisterClientReloadListenersEvent(reloadListeners));
        reload();
    }

    boolean loaded(String mod) {
        return mods.contains(mod);
    }

    private void reload() {
        reloadListeners.forEach(l -> l.onResourceManagerReload(mc.getResourceManager()));
    }

    @Override
    protected void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    @Override
    protected GuiGraphics draw() {
        GuiGraphics graphics = new GuiGraphics(mc.getWindow().getGuiScaledWidth(), mc.getWindow().getGuiScaledHeight());
        mc.gui.leftHeight = 39;
        mc.gui.rightHeight = 39;
        for (Map.Entry<ResourceLocation, LayeredDraw.Layer> layer : layers) {
            // No RenderGuiLayerEvent.Post is posted after the layer, unlike NeoForge.
            if (!NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(layer.getKey())).isCanceled()) {
                layer.getValue().render(graphics, mc.getTimer());
            }
            graphics.pose().translate(0, 0, LayeredDraw.Z_SEPARATION);
        }
        return graphics;
    }

    @Override
    protected boolean handle(String[] words) {
        if (words[0].equals("reload")) {
            reload();
            return true;
        }
        return false;
    }
}
