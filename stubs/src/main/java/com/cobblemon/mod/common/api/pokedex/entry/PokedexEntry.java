// Stand-in for Cobblemon's PokedexEntry: one species' page of the Pokédex (component named after the getter the mod calls).
package com.cobblemon.mod.common.api.pokedex.entry;

import net.minecraft.class_2960;

public record PokedexEntry(class_2960 getSpeciesId) {
}
