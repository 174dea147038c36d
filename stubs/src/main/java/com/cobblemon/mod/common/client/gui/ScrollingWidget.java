// Stand-in for Cobblemon's ScrollingWidget: a list of slots, one slot height apart, drawn from the top.
package com.cobblemon.mod.common.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_6379;

public abstract class ScrollingWidget<T extends ScrollingWidget.Slot<T>> implements class_364, class_4068, class_6379 {
    public int field_22758;
    public int field_22759;
    private final int top;
    private final int left;
    private final int slotHeight;
    private final int scrollBarWidth;
    private final List<T> entries = new ArrayList<>();
    private T hovered;

    public ScrollingWidget(int top, int left, int width, int height, int slotHeight, int scrollBarWidth) {
        this.top = top;
        this.left = left;
        this.field_22758 = width;
        this.field_22759 = height;
        this.slotHeight = slotHeight;
        this.scrollBarWidth = scrollBarWidth;
    }

    public int method_46426() {
        return left;
    }

    public int method_46427() {
        return top;
    }

    public int getLeft() {
        return left;
    }

    public int method_25368() {
        return field_22758;
    }

    public int getScrollBarWidth() {
        return scrollBarWidth;
    }

    /** getMaxPosition: the height of all slots. */
    public int method_25317() {
        return entries.size() * slotHeight;
    }

    /** getScrollAmount: the stand-in never scrolls. */
    public double method_25341() {
        return 0;
    }

    public int method_25331() {
        return Math.max(0, method_25317() - field_22759 + 4);
    }

    public List<T> method_25396() {
        return entries;
    }

    protected int method_25321(T entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    protected T method_25326(int index) {
        return entries.get(index);
    }

    public T method_37019() {
        return hovered;
    }

    /** getFocused: nothing takes the keyboard focus in the stand-in. */
    public class_364 method_25336() {
        return null;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_48579(context, mouseX, mouseY, delta);
    }

    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int rowWidth = method_25368() - scrollBarWidth;
        // Every row is drawn, even below the widget's height; Minecraft's list draws only rows in
        // view, clipped to its area.
        for (int index = 0; index < entries.size(); index++) {
            int y = method_46427() + index * slotHeight;
            boolean over = mouseX >= method_46426() && mouseX < method_46426() + rowWidth && mouseY >= y && mouseY < y + slotHeight;
            // The hovered row is set here only and never cleared, so it stays on the last row
            // hovered; Minecraft's list resets it to null when the mouse is over no entry.
            if (over) hovered = entries.get(index);
            method_44397(context, mouseX, mouseY, delta, index, method_46426(), y, rowWidth, slotHeight);
        }
        if (method_25331() > 0) renderScrollbar(context, mouseX, mouseY, delta);
    }

    protected void method_44397(class_332 context, int mouseX, int mouseY, float delta, int index, int x, int y, int entryWidth, int entryHeight) {
        T entry = method_25326(index);
        entry.method_25343(context, index, x, y, entryWidth, entryHeight, mouseX, mouseY, entry == hovered, delta);
    }

    /** Each list draws its own scrollbar. */
    public void renderScrollbar(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public abstract static class Slot<T extends Slot<T>> {
        public abstract class_2561 method_37006();

        public abstract void method_25343(class_332 context, int index, int x, int y, int entryWidth, int entryHeight,
                                          int mouseX, int mouseY, boolean hovered, float tickDelta);
    }
}
