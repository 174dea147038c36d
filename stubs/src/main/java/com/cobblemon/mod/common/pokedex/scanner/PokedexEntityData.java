// Stand-in for Cobblemon's PokedexEntityData: the scanned Pokémon and its disguise, if any (components named
// after the getters the mod calls).
package com.cobblemon.mod.common.pokedex.scanner;

import com.cobblemon.mod.common.pokemon.Pokemon;

public record PokedexEntityData(Pokemon getPokemon, Object getDisguise) {
}
