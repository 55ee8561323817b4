// Stand-in: Fabric's runtime name for Player. It extends Player and LocalPlayer extends it, so one object
// serves under both names.
package net.minecraft;

import net.minecraft.world.entity.player.Player;

public class class_1657 extends Player {
    /** getMainHandItem */
    public class_1799 method_6047() { return getMainHandItem(); }
}
