/*
 * Sets up the mod on the Fabric client and gives Mod Menu its config screen. At startup it
 * registers the mana and stamina providers for whichever of those mods are loaded, then runs the
 * shared client init. It then hooks the tick handler, and the UI harness when enabled, to the end
 * of every client tick. It registers the animation cache reload listener and, only when AppleSkin
 * is present, the AppleSkin provider and its overlay cancellation.
 */
package dev.muon.dynamic_resource_bars;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.muon.dynamic_resource_bars.client.AppleSkinCancellationFabric;
import dev.muon.dynamic_resource_bars.client.FabricAnimationCacheReloadListener;
import dev.muon.dynamic_resource_bars.compat.AppleSkinCompat;
import dev.muon.dynamic_resource_bars.compat.AppleSkinCompatFabric;
import dev.muon.dynamic_resource_bars.compat.ManaAttributesManaProvider;
import dev.muon.dynamic_resource_bars.compat.ManaProviderManager;
import dev.muon.dynamic_resource_bars.compat.StaminaAttributesProvider;
import dev.muon.dynamic_resource_bars.compat.StaminaProviderManager;
import dev.muon.dynamic_resource_bars.config.gui.ModConfigScreen;
import dev.muon.dynamic_resource_bars.harness.UiHarness;
import dev.muon.dynamic_resource_bars.platform.Services;
import dev.muon.dynamic_resource_bars.util.TickHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_3264;

public class DynamicResourceBars implements ClientModInitializer, ModMenuApi {

    @Override
    public void onInitializeClient() {
        // Register optional mana/stamina providers when their mods are present
        if (Services.PLATFORM.isModLoaded("manaattributes")) {
            ManaProviderManager.setManaAttributesProvider(new ManaAttributesManaProvider());
        }
        if (Services.PLATFORM.isModLoaded("staminaattributes")) {
            StaminaProviderManager.setStaminaAttributesProvider(new StaminaAttributesProvider());
        }

        // Called only after the optional providers are set, so the provider managers already hold
        // them when the shared client init runs.
        CommonClass.initClient();
        // Register to Fabric-specific events
        ClientTickEvents.END_CLIENT_TICK.register(client -> TickHandler.onClientTick());
        // The harness check runs once at startup, so enabling the harness later adds no tick
        // listener until the next launch.
        if (UiHarness.isEnabled()) {
            ClientTickEvents.END_CLIENT_TICK.register(client -> UiHarness.onClientTick());
        }
        // Register animation cache as a resource reload listener
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new FabricAnimationCacheReloadListener());
        // Keeps every reference to AppleSkin's event API behind this check, so those classes are
        // only touched when the mod is loaded.
        if (Services.PLATFORM.isModLoaded("appleskin")) {
            AppleSkinCompat.setProvider(new AppleSkinCompatFabric());
            AppleSkinCancellationFabric.install();
        }
    }

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The constructor reference serves as the factory, so Mod Menu gets a fresh config screen
        // each time it opens one.
        return ModConfigScreen::new;
    }
}
