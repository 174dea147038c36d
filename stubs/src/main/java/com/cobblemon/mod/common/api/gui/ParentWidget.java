// Stand-in for Cobblemon's ParentWidget: a widget that holds child widgets and draws itself in method_48579.
package com.cobblemon.mod.common.api.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_6379;

public abstract class ParentWidget implements class_364, class_4068, class_6379 {
    private final List<class_364> children = new ArrayList<>();

    protected void addWidget(class_364 widget) {
        children.add(widget);
    }

    public List<class_364> children() {
        return children;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_48579(context, mouseX, mouseY, delta);
    }

    /** renderWidget */
    public abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);
}
