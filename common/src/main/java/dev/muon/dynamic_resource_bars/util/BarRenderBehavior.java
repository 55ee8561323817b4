package dev.muon.dynamic_resource_bars.util;

/** How a bar replaces its vanilla display: drawn as a bar, left to vanilla, or hidden altogether. */
public enum BarRenderBehavior {
    CUSTOM,
    VANILLA,
    HIDDEN
}
