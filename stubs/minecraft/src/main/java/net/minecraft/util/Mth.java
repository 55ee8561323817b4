// Stand-in for Minecraft's Mth: the helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    /** start + delta of the way to end, rounded down. */
    public static int lerpDiscrete(float delta, int start, int end) {
        return start + (int) Math.floor(delta * (end - start));
    }
}
