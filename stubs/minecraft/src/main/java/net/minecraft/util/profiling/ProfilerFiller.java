// Stand-in for Minecraft's profiler: the HUD names its sections; nothing is measured.
package net.minecraft.util.profiling;

public class ProfilerFiller {
    public void push(String name) {}

    public void popPush(String name) {}

    public void pop() {}
}
