// Stand-in for Minecraft's GuiGraphics (intermediary class_332): records what is drawn, a line each, so the
// stand-in game can print the screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final List<String> drawn = new ArrayList<>();
    private final class_4587 pose = new class_4587(drawn);

    public class_4587 method_51448() {
        return pose;
    }

    /** enableScissor */
    public void method_44379(int x1, int y1, int x2, int y2) {
        drawn.add("clip " + x1 + "," + y1 + " to " + x2 + "," + y2);
    }

    /** disableScissor */
    public void method_44380() {
        drawn.add("clip off");
    }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add("fill " + x1 + "," + y1 + " to " + x2 + "," + y2 + " #" + Integer.toHexString(color));
    }

    public List<String> drawn() {
        return drawn;
    }
}
