// Stand-in for Minecraft's profiler: names the sections of a frame and measures nothing.
package net.minecraft.util.profiling;

public class ProfilerFiller {
    private String section = "";

    public void push(String name) { section = name; }

    public void popPush(String name) { section = name; }

    public void pop() { section = ""; }

    public String section() { return section; }
}
