// Stand-in for Cobblemon's PokedexForm: one form on a Pokédex page (component named after the getter the mod calls).
package com.cobblemon.mod.common.api.pokedex.entry;

public record PokedexForm(String getDisplayForm) {
}
