package dev.muon.dynamic_resource_bars.util;

/** A rectangle on screen, in GUI pixels. */
public record ScreenRect(int x, int y, int width, int height) {}
