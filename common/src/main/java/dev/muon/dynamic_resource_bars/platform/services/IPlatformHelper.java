package dev.muon.dynamic_resource_bars.platform.services;

/** What the common code asks of the loader it runs on. */
public interface IPlatformHelper {
    boolean isModLoaded(String modId);
}
