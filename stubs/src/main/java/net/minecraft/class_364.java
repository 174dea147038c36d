// Stand-in for Minecraft's GuiEventListener (intermediary class_364): anything on a screen.
package net.minecraft;

public interface class_364 {
}
