/*
 * Exposes ParentWidget's addWidget so a mixin can attach an extra child widget to a Pokédex widget
 * from outside.
 */
package com.dalnolor.cobblemonpokedexnetwork.mixin;

import com.cobblemon.mod.common.api.gui.ParentWidget;

import net.minecraft.class_364;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(ParentWidget.class)
public interface ParentWidgetInvoker {
    @Invoker("addWidget")
    void invokeAddWidget(class_364 widget);
}
