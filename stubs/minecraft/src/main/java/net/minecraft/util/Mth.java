// Stand-in for Minecraft's Mth: the helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    /** start + delta of the way to end, rounded down. */
    public static int lerpDiscrete(float delta, int start, int end) {
        return start + (int) Math.floor(delta * (end - start));
    }

    public static int clamp(int value, int min, int max) { return Math.max(min, Math.min(max, value)); }

    public static float clamp(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }
}
