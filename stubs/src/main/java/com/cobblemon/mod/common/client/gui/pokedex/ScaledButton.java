// Stand-in for Cobblemon's ScaledButton: a texture button drawn at half size; pressing it runs its action.
package com.cobblemon.mod.common.client.gui.pokedex;

import com.cobblemon.mod.common.api.gui.GuiUtilsKt;

import java.util.function.Consumer;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_6379;

public class ScaledButton implements class_364, class_4068, class_6379 {
    /** visible */
    public boolean field_22764 = true;
    /** active */
    public boolean field_22763 = true;
    private float buttonX;
    private final float buttonY;
    private int x;
    private final int buttonWidth;
    private final int buttonHeight;
    private final class_2960 resource;
    private final float scale;
    private final Consumer<ScaledButton> clickAction;

    /**
     * silent is ignored and no sound plays on a click here; Cobblemon's button plays the click
     * sound unless silent is set.
     */
    public ScaledButton(float buttonX, float buttonY, int buttonWidth, int buttonHeight, class_2960 resource, float scale,
                        boolean silent, Consumer<ScaledButton> clickAction) {
        this.buttonX = buttonX;
        this.buttonY = buttonY;
        this.x = (int) buttonX;
        this.buttonWidth = buttonWidth;
        this.buttonHeight = buttonHeight;
        this.resource = resource;
        this.scale = scale;
        this.clickAction = clickAction;
    }

    public void setButtonX(float buttonX) {
        this.buttonX = buttonX;
    }

    /** setX: where the widget takes clicks. */
    public void method_46421(int x) {
        this.x = x;
    }

    public boolean isButtonHovered(int mouseX, int mouseY) {
        return mouseX >= buttonX && mouseX < buttonX + buttonWidth * scale && mouseY >= buttonY && mouseY < buttonY + buttonHeight * scale;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) {
            GuiUtilsKt.blitk(context.method_51448(), resource, buttonX, buttonY, buttonHeight * scale, buttonWidth * scale);
        }
    }

    /** A click at the widget's place; a hidden or inactive button ignores it. */
    public boolean click(int mouseX, int mouseY) {
        boolean hit = field_22764 && field_22763 && mouseX >= x && mouseX < x + buttonWidth * scale
                && mouseY >= buttonY && mouseY < buttonY + buttonHeight * scale;
        if (hit) clickAction.accept(this);
        return hit;
    }

    public float buttonX() {
        return buttonX;
    }

    public float buttonY() {
        return buttonY;
    }
}
