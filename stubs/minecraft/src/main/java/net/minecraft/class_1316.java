// Stand-in: Fabric's runtime name for PlayerRideableJumping, which extends it.
package net.minecraft;

public interface class_1316 {}
