// Stand-in: Fabric's runtime name for ResourceManager, which implements it so one object serves under both names.
package net.minecraft;

public interface class_3300 {}
