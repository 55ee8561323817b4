/*
 * NeoForge entry point. On construction it runs the shared client setup and gives the provider
 * managers a mana or stamina provider for each supported mod that is loaded. It then registers the
 * HUD layers and a reload listener that empties TextureAnimationCache. It also installs layer
 * suppression and hooks the end of each client tick to TickHandler.
 */
package dev.muon.dynamic_resource_bars;

import dev.muon.dynamic_resource_bars.client.NeoForgeCompatSuppression;
import dev.muon.dynamic_resource_bars.client.NeoForgeHudWiring;
import dev.muon.dynamic_resource_bars.compat.ArsNouveauManaProvider;
import dev.muon.dynamic_resource_bars.compat.IronsSpellbooksManaProvider;
import dev.muon.dynamic_resource_bars.compat.ManaProviderManager;
import dev.muon.dynamic_resource_bars.compat.ParagliderStaminaProvider;
import dev.muon.dynamic_resource_bars.compat.RpgManaProvider;
import dev.muon.dynamic_resource_bars.compat.StaminaProviderManager;
import dev.muon.dynamic_resource_bars.platform.Services;
import dev.muon.dynamic_resource_bars.render.TextureAnimationCache;
import dev.muon.dynamic_resource_bars.util.TickHandler;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The NeoForge mod's entry, constructed by the loader with the mod event bus.
 */
@Mod(Constants.MOD_ID)
public class DynamicResourceBars {

    public DynamicResourceBars(IEventBus modBus) {
        CommonClass.initClient();
        // Each provider class touches its mod's API, so it is only loaded with that mod present.
        if (Services.PLATFORM.isModLoaded("irons_spellbooks")) {
            ManaProviderManager.setIronsSpellbooksProvider(new IronsSpellbooksManaProvider());
        }
        if (Services.PLATFORM.isModLoaded("ars_nouveau")) {
            ManaProviderManager.setArsNouveauProvider(new ArsNouveauManaProvider());
        }
        if (Services.PLATFORM.isModLoaded("rpgmana")) {
            ManaProviderManager.setRpgManaProvider(new RpgManaProvider());
        }
        if (Services.PLATFORM.isModLoaded("paraglider")) {
            StaminaProviderManager.setParaglidersProvider(new ParagliderStaminaProvider());
        }
        // RegisterGuiLayersEvent fires on the mod bus, so the layers are registered there and not
        // on NeoForge's game bus.
        modBus.addListener(RegisterGuiLayersEvent.class, NeoForgeHudWiring::register);
        // Each client resource reload empties the animation cache, so a changed pack's .mcmeta is
        // read again the next time a bar asks.
        modBus.addListener(RegisterClientReloadListenersEvent.class,
                event -> event.registerReloadListener(resourceManager -> TextureAnimationCache.clear()));
        // Installed once. As NeoForgeCompatSuppressionTest shows, it reads the config as each
        // layer event fires, so config changes apply without installing it again.
        NeoForgeCompatSuppression.install();
        // After each client tick this advances TickHandler's counter and ticks the mana renderer,
        // which times effects such as the drain highlight.
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, event -> TickHandler.onClientTick());
    }
}
