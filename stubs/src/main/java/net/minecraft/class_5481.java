// Stand-in for Minecraft's FormattedCharSequence (intermediary class_5481): text laid out for drawing.
package net.minecraft;

public interface class_5481 {
    String text();
}
