// Stand-in for Minecraft's StringRepresentable (intermediary class_3542).
package net.minecraft;

public interface class_3542 {
    /** The serialized name. */
    String method_15434();
}
