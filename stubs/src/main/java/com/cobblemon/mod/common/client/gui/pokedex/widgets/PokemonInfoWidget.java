// Stand-in for Cobblemon's PokemonInfoWidget: the Pokédex panel that shows the selected species and form.
package com.cobblemon.mod.common.client.gui.pokedex.widgets;

import com.cobblemon.mod.common.api.gui.ParentWidget;
import com.cobblemon.mod.common.api.pokedex.entry.PokedexEntry;
import com.cobblemon.mod.common.api.pokedex.entry.PokedexForm;
import com.cobblemon.mod.common.client.render.RenderHelperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.minecraft.class_2561;
import net.minecraft.class_332;

public class PokemonInfoWidget extends ParentWidget {
    private final int x;
    private final int y;
    private PokedexEntry currentEntry;
    private PokedexForm currentForm;

    /**
     * updateForm is ignored here; Cobblemon's widget calls it when a form is picked, so this stub
     * never changes the screen's form.
     */
    public PokemonInfoWidget(int x, int y, Function1<? super PokedexForm, Unit> updateForm) {
        this.x = x;
        this.y = y;
    }

    /** Shows this entry and form. */
    public void setupButtons(PokedexEntry entry, PokedexForm form) {
        currentEntry = entry;
        currentForm = form;
    }

    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (currentEntry == null) return;
        RenderHelperKt.drawScaledText(context, class_2561.method_43470(currentEntry.getSpeciesId() + " (" + currentForm.getDisplayForm() + ")").method_30937(),
                x + 3, y + 3, 1F, 1F, 1, 0xFFFFFF, false, false);
    }
}
