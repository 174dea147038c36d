// Stand-in for Minecraft's GameRenderer (intermediary class_757). Nothing is rendered here: no blur to process.
package net.minecraft;

public class class_757 {
    public void method_57796(float partialTick) {
    }
}
