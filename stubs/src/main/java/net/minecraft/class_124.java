// Stand-in for Minecraft's ChatFormatting (intermediary class_124): BOLD, YELLOW, GRAY, GREEN, RED.
package net.minecraft;

public enum class_124 {
    field_1067, field_1054, field_1080, field_1060, field_1061
}
