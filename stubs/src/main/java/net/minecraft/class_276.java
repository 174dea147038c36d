// Stand-in for Minecraft's RenderTarget (intermediary class_276). Nothing is rendered here: no GPU state to bind.
package net.minecraft;

public class class_276 {
    public void method_1235(boolean setViewport) {
    }
}
