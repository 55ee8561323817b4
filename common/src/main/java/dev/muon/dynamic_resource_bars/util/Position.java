package dev.muon.dynamic_resource_bars.util;

/** A point or an offset on screen, in GUI pixels. */
public record Position(int x, int y) {}
