// Stand-in for Cobblemon's RenderHelper: the text draw calls record the text and where it goes.
package com.cobblemon.mod.common.client.render;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_5481;

public final class RenderHelperKt {
    private RenderHelperKt() {
    }

    public static void drawScaledText(class_332 context, class_2960 font, class_2561 text, Number x, Number y, float scale,
                                      Number opacity, int maxCharacterWidth, int colour, boolean centered, boolean shadow,
                                      Integer mouseX, Integer mouseY) {
        record(context, text.getString(), x, y, centered ? "centred" : "");
    }

    public static void drawScaledText(class_332 context, class_5481 text, Number x, Number y, float scaleX, float scaleY,
                                      Number opacity, int colour, boolean centered, boolean shadow) {
        record(context, text.text(), x, y, centered ? "centred" : "");
    }

    public static void drawScaledTextJustifiedRight(class_332 context, class_2561 text, Number x, Number y, float scaleX,
                                                    float scaleY, Number opacity, int colour, boolean shadow) {
        record(context, text.getString(), x, y, "right-aligned");
    }

    /**
     * Nothing is drawn: only text, position and alignment are kept, so scale, colour, opacity,
     * shadow and font are dropped, unlike Cobblemon's helpers.
     */
    private static void record(class_332 context, String text, Number x, Number y, String alignment) {
        context.method_51448().record("text \"" + text + "\" at " + x + "," + y + (alignment.isEmpty() ? "" : " " + alignment));
    }
}
