// Stand-in for Cobblemon's GuiUtils: blitk records the texture it draws, and reports one that is not on the
// class path as missing.
package com.cobblemon.mod.common.api.gui;

import net.minecraft.class_2960;
import net.minecraft.class_4587;

public final class GuiUtilsKt {
    private GuiUtilsKt() {
    }

    public static void blitk(class_4587 matrixStack, class_2960 texture, Number x, Number y, Number height, Number width) {
        boolean present = ClassLoader.getSystemResource("assets/" + texture.method_12836() + "/" + texture.method_12832()) != null;
        matrixStack.record("image " + texture + " at " + x + "," + y + " size " + width + "x" + height + (present ? "" : " MISSING TEXTURE"));
    }
}
