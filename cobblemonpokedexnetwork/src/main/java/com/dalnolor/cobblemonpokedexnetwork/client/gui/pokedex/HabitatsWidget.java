/*
 * Shows a titled, scrolling list of biomes with a percentage for each, taken from the public data
 * map. Callers fill data and then call setEntries, which turns each map pair into a row. The
 * empty-state message depends on data, not on the rows, so filled data with no setEntries call
 * shows an empty list. The widget reports its stored pX/pY as its position, draws its own
 * two-colour scrollbar, and each row draws the biome's translated name with a right-aligned
 * percentage.
 */
package com.dalnolor.cobblemonpokedexnetwork.client.gui.pokedex;

import com.cobblemon.mod.common.client.CobblemonResources;
import com.cobblemon.mod.common.client.gui.ScrollingWidget;
import com.cobblemon.mod.common.client.render.RenderHelperKt;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_364;
import net.minecraft.class_5250;
import net.minecraft.class_5253;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HabitatsWidget extends ScrollingWidget<HabitatsWidget.HabitatWidgetEntry> {
    private int pX, pY;
    /**
     * "#.##" keeps at most two decimals and drops trailing zeros: 12.5 gives "12.5", 33.333 gives
     * "33.33", 40.0 gives "40".
     */
    private static final DecimalFormat df = new DecimalFormat("#.##");

    public Map<class_2960, Float> data = new HashMap<>();

    public HabitatsWidget(int pX, int pY) {
        super(pY+10, pX, 137, 42, 10, 5);
        this.pX = pX;
        this.pY = pY;
    }

    public void setEntries() {
        // Rows follow HashMap iteration order, so they are not sorted by name or percentage.
        // Nothing here clears existing rows, so each call adds another row for every pair.
        data.forEach((key, value) -> {
            this.method_25321(new HabitatWidgetEntry(key, value));
        });
    }

    /**
     * The x and y getters return the values stored at construction, so layout and the scrollbar
     * use pX/pY whatever the superclass holds.
     */
    @Override
    public int method_46426() {
        return pX;
    }

    @Override
    public int method_46427() {
        return pY;
    }

    protected int method_25329() {
        // The scrollbar's x is the left edge plus the row width plus the scrollbar width, pulled
        // back by 7 pixels.
        return this.getLeft() + this.method_25368() + this.getScrollBarWidth() - 7;
    }
    public int method_55443() {
        // The bottom is y plus height minus one, which is the last pixel row of the widget.
        return this.method_46427() + this.field_22759 - 1;
    }

    public void renderScrollbar(@NotNull class_332 context, int mouseX, int mouseY, float delta) {
        int xLeft = this.method_25329();
        int xRight = xLeft + 3;
        int yStart = this.method_46427() + 1;
        int barHeight = this.method_55443() - yStart;
        // The thumb is sized by barHeight squared over method_25317, then clamped to
        // 32..barHeight-8. For barHeight 40 and 100, 1600/100 = 16 is raised to 32, the only value
        // in that range.
        int thumbHeight = (int) ((float)(barHeight * barHeight) / this.method_25317());
        thumbHeight = class_3532.method_15340(thumbHeight, 32, barHeight - 8);
        // The thumb moves in proportion to the scroll amount. With barHeight 40, thumb 32 and
        // scroll 30 of 60, it moves 30*8/60 = 4 pixels below yStart.
        int thumbTop = (int)this.method_25341() * (barHeight - thumbHeight) / this.method_25331() + yStart;
        if (thumbTop < yStart) {
            thumbTop = yStart;
        }

        // The track is one pixel wide, at the middle of the three-pixel column the thumb fills in
        // the next call.
        context.method_25294(xLeft + 1, yStart, xRight - 1, this.method_55443(), class_5253.class_5254.method_27764(255, 126, 231, 229));
        context.method_25294(xLeft, thumbTop, xRight, thumbTop + thumbHeight, class_5253.class_5254.method_27764(255, 58, 150, 182));

    }
    public void method_48579(@NotNull class_332 context, int mouseX, int mouseY, float delta) {
        // The title is drawn 10 pixels above pY, outside the list area.
        RenderHelperKt.drawScaledText(
                context,
                CobblemonResources.INSTANCE.getDEFAULT_LARGE(),
                class_2561.method_43471("cobblemon-pokedex-network.gui.habitats").method_27692(class_124.field_1067),
                pX,
                pY-10,
                1f,
                1,
                Integer.MAX_VALUE,
                0xFFFFFF,
                false,
                true,
                null,
                null
        );

        // With no data, a half-scale message is drawn near the middle of the widget and the
        // superclass list rendering is skipped entirely.
        if (data.isEmpty()) {
            RenderHelperKt.drawScaledText(
                    context,
                    class_2561.method_43471("cobblemon-pokedex-network.gui.no_data").method_30937(),
                    pX + (field_22758 / 2) - 7,
                    pY + (field_22759 / 2) - 3,
                    0.5f,
                    1f,
                    Integer.MAX_VALUE,
                    6318958,
                    true,
                    false
            );
        } else {
            super.method_48579(context, mouseX, mouseY, delta);
        }
    }

    @Override
    protected void method_44397(@NotNull class_332 context, int mouseX, int mouseY, float delta, int index, int x, int y, int entryWidth, int entryHeight) {
        HabitatsWidget.HabitatWidgetEntry entry = this.method_25326(index);
        // Each row is drawn 2 pixels lower than the slot y. The hovered flag is true only for the
        // entry that method_37019 returns.
        entry.method_25343(context, index, x, y + 2, entryWidth, entryHeight, mouseX, mouseY, this.method_37019() == entry, delta);
    }

    @Override
    protected HabitatWidgetEntry method_25326(int i) {
        return this.method_25396().get(i);
    }

    @Nullable
    public class_364 method_25399() {
        return super.method_25336();
    }

    /**
     * Inner, non-static row type holding one biome id and its percentage.
     */
    public class HabitatWidgetEntry extends ScrollingWidget.Slot<HabitatWidgetEntry> {
        private class_2960 biome;
        private float percentage;

        public HabitatWidgetEntry(class_2960 biome, float percentage) {
            this.biome = biome;
            this.percentage = percentage;
        }

        @Override
        public class_2561 method_37006() {
            // The key is "biome." plus the id's translation form, so minecraft:plains becomes
            // "biome.minecraft.plains".
            return class_2561.method_43471("biome." + this.biome.method_42094());
        }

        public void method_25343(class_332 context, int index, int x, int y, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
            context.method_51448().method_22903();
            // Each row is pushed 100 forward on z inside its own pose, which is popped at the end
            // of the method.
            context.method_51448().method_46416(0.0F, 0.0F, 100.0F);
            class_5250 displayText = class_2561.method_43471("biome." + this.biome.method_42094()).method_27692(class_124.field_1067);
            RenderHelperKt.drawScaledText(
                    context,
                    displayText.method_30937(),
                    x,
                    y + 2,
                    0.5f,
                    0.5f,
                    1,
                    6318958,
                    false,
                    false
            );

            // The percentage is right-aligned to x+120 and drawn one pixel lower than the name,
            // both at half scale.
            RenderHelperKt.drawScaledTextJustifiedRight(
                    context,
                    class_2561.method_43470(df.format(percentage) + "%"),
                    x + 120,
                    y + 3,
                    0.5f,
                    0.5f,
                    1,
                    6318958,
                    false
            );
            context.method_51448().method_22909();
        }
    }
}
