/*
 * Draws a bold, multi-line tooltip centred horizontally on a given x. The text is split into
 * lines; the widest bold line sets the box width, and the line count sets its height. A clipped
 * game-renderer pass runs over that box, then the background and one-pixel edges are drawn, and
 * each line is drawn on top. All of this happens inside a pose pushed forward on z and popped at
 * the end.
 */
package com.dalnolor.cobblemonpokedexnetwork.client;

import com.cobblemon.mod.common.api.gui.GuiUtilsKt;
import com.cobblemon.mod.common.client.CobblemonResources;
import com.cobblemon.mod.common.client.render.RenderHelperKt;
import com.dalnolor.cobblemonpokedexnetwork.CobblemonPokedexNetwork;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_5250;

public class PokedexMultilineTooltip {

    private static final class_2960 tooltipEdge = CobblemonPokedexNetwork.id("textures/gui/pokedex/tooltip_edge.png");
    private static final class_2960 tooltipBackground = CobblemonPokedexNetwork.id("textures/gui/pokedex/tooltip_background.png");

    public static void renderMultilineTooltip(class_332 context, class_5250 text, int posX, int posY, float delta, int offsetY) {
        class_4587 poseStack = context.method_51448();
        class_327 font = class_310.method_1551().field_1772;

        // Split the text by the literal two-character "\n"
        String[] lines = text.getString().split("\\\\n");
        // Each extra line adds 10 pixels of height, and each line is drawn 10 pixels below the
        // previous one.
        int lineHeight = 10;

        // Find the widest line
        int textWidth = 0;
        // Width is measured with the bold style because bold glyphs are wider, and the drawing
        // loop below also uses bold.
        for (String line : lines) {
            // Create a bold MutableComponent
            class_5250 component = class_2561.method_43470(line).method_27692(class_124.field_1067);
            int w = font.method_27525(component);
            textWidth = Math.max(textWidth, w);
        }

        // One pixel of padding is added to the widest line. For example, a widest line of 48 gives
        // a box 50 wide.
        int tooltipWidth = textWidth + 2;
        // One line gives a height of 11. Three lines give 11 + 2 * 10 = 31.
        int tooltipHeight = 11 + (lines.length - 1) * lineHeight;
        int tooltipTop = posY + offsetY;

        poseStack.method_22903();
        // Moving the pose 1000 forward on z puts the tooltip in front of the GUI elements drawn at
        // lower depths.
        poseStack.method_22904(0.0, 0.0, 1000.0);

        // Restrict rendering to the tooltip area
        class_310 mc = class_310.method_1551();
        mc.method_1522().method_1235(false);
        // The clip rectangle spans the full box width but starts one pixel below the top and ends
        // one pixel above the bottom.
        context.method_44379(posX - (tooltipWidth / 2), tooltipTop + 1, posX - (tooltipWidth / 2) + tooltipWidth, tooltipTop + tooltipHeight - 1);
        mc.field_1773.method_57796(delta);

        // The scissor is disabled and the main target is rebound before the box is drawn, so the
        // background and text are not clipped.
        context.method_44380();
        mc.method_1522().method_1235(true);

        // Draw the tooltip background
        GuiUtilsKt.blitk(poseStack, tooltipEdge, posX - (tooltipWidth / 2) - 1, tooltipTop, tooltipHeight, 1);
        GuiUtilsKt.blitk(poseStack, tooltipBackground, posX - (tooltipWidth / 2), tooltipTop, tooltipHeight, tooltipWidth);
        GuiUtilsKt.blitk(poseStack, tooltipEdge, posX + (tooltipWidth / 2), tooltipTop, tooltipHeight, 1);

        // Draw each line of text
        for (int i = 0; i < lines.length; i++) {
            // Here, we pass a new MutableComponent for each line as well
            RenderHelperKt.drawScaledText(
                    context,
                    CobblemonResources.INSTANCE.getDEFAULT_LARGE(),
                    class_2561.method_43470(lines[i]).method_27692(class_124.field_1067),
                    posX,
                    tooltipTop + 1 + (i * lineHeight),
                    1f,
                    1f,
                    Integer.MAX_VALUE,
                    -1,
                    true,
                    true,
                    null,
                    null
            );
        }

        // Popping the pose removes the z translation so it does not affect anything rendered after
        // the tooltip.
        poseStack.method_22909();
    }
}
