// Stand-in for Paraglider's client: loads the @ParagliderPlugin classes from the loader's scan data and draws
// the stamina wheel unless a plugin removes it.
package tictim.paraglider.impl;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;
import tictim.paraglider.api.plugin.ParagliderPlugin;
import tictim.paraglider.api.stamina.StaminaPlugin;

public final class ParagliderHud {
    private static final ResourceLocation WHEEL = ResourceLocation.fromNamespaceAndPath("paraglider", "stamina_wheel");
    private final List<StaminaPlugin> plugins = new ArrayList<>();

    public ParagliderHud() throws ReflectiveOperationException {
        for (String name : ModList.get().annotatedClasses(ParagliderPlugin.class)) {
            Object plugin = Class.forName(name).getConstructor().newInstance();
            if (plugin instanceof StaminaPlugin stamina) {
                plugins.add(stamina);
            }
        }
    }

    public void render(GuiGraphics graphics) {
        if (plugins.stream().noneMatch(StaminaPlugin::removeStaminaWheel)) {
            graphics.blitSprite(WHEEL, graphics.guiWidth() / 2 + 100, graphics.guiHeight() / 2 - 15, 30, 30);
        }
    }
}
