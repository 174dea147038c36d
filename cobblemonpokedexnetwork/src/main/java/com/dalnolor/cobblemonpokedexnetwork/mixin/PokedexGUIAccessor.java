/*
 * Gives read access to three PokedexGUI fields: the selected entry and form, which pick the
 * network data to show, and the live tab button list, which the GUI mixin rearranges and extends
 * in place.
 */
package com.dalnolor.cobblemonpokedexnetwork.mixin;

import com.cobblemon.mod.common.api.pokedex.entry.PokedexEntry;
import com.cobblemon.mod.common.api.pokedex.entry.PokedexForm;
import com.cobblemon.mod.common.client.gui.pokedex.PokedexGUI;
import com.cobblemon.mod.common.client.gui.pokedex.ScaledButton;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(PokedexGUI.class)
public interface PokedexGUIAccessor {
    @Accessor("selectedEntry")
    PokedexEntry getSelectedEntry();

    @Accessor("selectedForm")
    PokedexForm getSelectedForm();

    @Accessor("tabButtons")
    List<ScaledButton> getTabButtons();
}
