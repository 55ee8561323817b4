// Stand-in: Fabric's runtime name for DeltaTracker. It extends DeltaTracker so one object serves under both names.
package net.minecraft;

import net.minecraft.client.DeltaTracker;

public interface class_9779 extends DeltaTracker {}
