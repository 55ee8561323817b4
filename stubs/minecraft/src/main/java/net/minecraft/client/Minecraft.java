// Stand-in for Minecraft's Minecraft: the client's state that the HUD reads. The host creates one per run.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.io.File;
import net.minecraft.class_310;
import net.minecraft.class_9779;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.Entity;

public class Minecraft extends class_310 {
    public final Options options = new Options();
    public final Font font = new Font();
    public final File gameDirectory;
    public final Gui gui;
    public MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
    public LocalPlayer player = new LocalPlayer();
    public float partialTick;
    public Screen screen;
    private final Window window = new Window();
    private final ProfilerFiller profiler = new ProfilerFiller();
    private final ResourceManager resourceManager;
    private final class_9779 timer = ignoreFrozenGame -> partialTick;

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        this.gui = new Gui(this);
        this.resourceManager = new ResourceManager(Minecraft.class.getClassLoader(), gameDirectory.toPath().resolve("resourcepacks"));
    }

    public static Minecraft getInstance() { return (Minecraft) method_1551(); }

    /**
     * Always the player, whereas Minecraft returns its camera entity, which can be another entity.
     */
    public Entity getCameraEntity() { return player; }

    /**
     * Unlike Minecraft, the old screen gets no removed() call, and the new one is only stored and
     * initialised.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public Window getWindow() { return window; }

    public DeltaTracker getTimer() { return timer; }

    @Override
    public class_9779 method_60646() { return timer; }

    public ProfilerFiller getProfiler() { return profiler; }

    public ResourceManager getResourceManager() { return resourceManager; }
}
