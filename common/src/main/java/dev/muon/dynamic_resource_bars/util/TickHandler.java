package dev.muon.dynamic_resource_bars.util;

import dev.muon.dynamic_resource_bars.render.ManaBarRenderer;

/** Client ticks: the clock of the bars' animations and timed effects. */
public final class TickHandler {
    private static long ticks;

    private TickHandler() {}

    public static void onClientTick() {
        ticks++;
        ManaBarRenderer.INSTANCE.tick();
    }

    public static long getTicks() {
        return ticks;
    }
}
