// Stand-in: Fabric's runtime name for Minecraft, which extends it so one object serves under both names.
package net.minecraft;

public abstract class class_310 {
    private static class_310 instance;
    /** player: the same object as Minecraft.player, set by the Fabric world. */
    public class_1657 field_1724;

    protected class_310() { instance = this; }

    /** getInstance */
    public static class_310 method_1551() { return instance; }

    /** getTimer */
    public abstract class_9779 method_60646();
}
