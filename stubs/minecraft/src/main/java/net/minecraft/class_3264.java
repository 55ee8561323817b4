// Stand-in: Fabric's runtime name for PackType; field_14188 is CLIENT_RESOURCES.
package net.minecraft;

public enum class_3264 { field_14188, field_14190 }
