// Stand-in: Fabric's runtime name for Minecraft, which extends it so one object serves under both names.
package net.minecraft;

public abstract class class_310 {
    /** getTimer */
    public abstract class_9779 method_60646();
}
