// Stand-in for Minecraft's Screen (intermediary class_437): its widgets, drawn in the order they were added.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_364, class_4068 {
    protected final class_2561 title;
    public int field_22789;
    public int field_22790;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> renderables = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** Opens the screen at the window's size, as the game does. */
    public void open(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        children.clear();
        renderables.clear();
        init();
    }

    protected void init() {
    }

    /** addRenderableWidget */
    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T widget) {
        children.add(widget);
        renderables.add(widget);
        return widget;
    }

    /** removeWidget */
    protected void method_37066(class_364 widget) {
        children.remove(widget);
        renderables.remove(widget);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 renderable : List.copyOf(renderables)) {
            renderable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public List<class_364> children() {
        return children;
    }
}
