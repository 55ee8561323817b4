// The host's Fabric world: calls the "client" entrypoints, ticks with END_CLIENT_TICK, runs the reload
// listeners, draws a frame through class_329 and the present mods' HUDs, and opens the "modmenu" entrypoint's
// config screen and presses its buttons.
package host.fabric;

import com.github.theredbrain.manaattributes.entity.ManaUsingEntity;
import com.github.theredbrain.staminaattributes.entity.StaminaUsingEntity;
import com.terraformersmc.modmenu.api.ModMenuApi;
import host.game.GameWorld;
import io.redspace.ironsspellbooks.gui.overlays.SpellBarOverlay;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3264;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import squeek.appleskin.client.HUDOverlayHandler;
import squeek.appleskin.helpers.FoodHelper;
import vectorwing.farmersdelight.client.gui.HUDOverlays;

/**
 * Plays the Fabric runtime for scenario runs, with some differences from Fabric itself. Fabric
 * Loader finds entrypoints from mod metadata, but start here builds each class listed under
 * "client" by reflection and calls onInitializeClient. Start then runs every registered reload
 * listener once. END_CLIENT_TICK listeners fire only on scenario tick lines. A frame draws
 * class_329, then the overlays of whichever of Farmer's Delight, AppleSkin and Iron's Spellbooks
 * the mods set names.
 */
public class FabricWorld extends GameWorld {
    private class_329 gui;

    public FabricWorld(Map<String, List<String>> entries) {
        super(entries);
    }

    /** The player as Mana Attributes' and Stamina Attributes' mixins make it. */
    public static class ModdedPlayer extends LocalPlayer implements ManaUsingEntity, StaminaUsingEntity {
        public float mana = 100;
        public float maxMana = 100;
        public float stamina = 20;
        public float maxStamina = 20;

        @Override public float manaattributes$getMana() { return mana; }
        @Override public float manaattributes$getMaxMana() { return maxMana; }
        @Override public float staminaattributes$getStamina() { return stamina; }
        @Override public float staminaattributes$getMaxStamina() { return maxStamina; }
    }

    @Override
    protected LocalPlayer newPlayer() {
        return new ModdedPlayer();
    }

    @Override
    protected void start() throws Exception {
        mods.addAll(entries.get("modid"));
        FabricLoader.init(mods);
        mc.field_1724 = mc.player;
        gui = new class_329(mc);
        objects.put("appleskin", FoodHelper.class);
        objects.put("spellbar", SpellBarOverlay.class);
        for (String entry : entries.getOrDefault("client", List.of())) {
            ((ClientModInitializer) Class.forName(entry).getConstructor().newInstance()).onInitializeClient();
        }
        reload();
    }

    private void reload() {
        ResourceManagerHelper.get(class_3264.field_14188).listeners().forEach(l -> l.method_14491(mc.getResourceManager()));
    }

    @Override
    protected void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(l -> l.onEndTick(mc));
    }

    @Override
    protected GuiGraphics draw() {
        class_332 graphics = new class_332(mc.getWindow().getGuiScaledWidth(), mc.getWindow().getGuiScaledHeight());
        gui.method_1753(graphics, mc.method_60646());
        if (mods.contains("farmersdelight")) {
            new HUDOverlays.ComfortOverlay().render(graphics, mc.method_60646());
            new HUDOverlays.NourishmentOverlay().render(graphics, mc.method_60646());
        }
        if (mods.contains("appleskin")) {
            HUDOverlayHandler.render(graphics);
        }
        if (mods.contains("irons_spellbooks")) {
            SpellBarOverlay.render(graphics, mc.method_60646());
        }
        return graphics;
    }

    @Override
    protected boolean handle(String[] words) throws Exception {
        switch (words[0]) {
            case "reload" -> reload();
            case "modmenu" -> {
                ModMenuApi api = (ModMenuApi) Class.forName(entries.get("modmenu").get(0)).getConstructor().newInstance();
                mc.setScreen(api.getModConfigScreenFactory().create(mc.screen));
                System.out.println("-- screen " + mc.screen.getTitle().getString());
                mc.screen.buttons().forEach(b -> System.out.println(b.getMessage().getString()));
            }
            case "press" -> {
                Screen screen = mc.screen;
                Button button = screen.buttons().stream().filter(b -> b.getMessage().getString().startsWith(words[1])).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no button " + words[1]));
                button.onPress();
                System.out.println("-- pressed " + button.getMessage().getString() + (mc.screen != screen ? " (screen closed)" : ""));
            }
            default -> {
                return false;
            }
        }
        return true;
    }
}
