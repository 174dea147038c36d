// Stand-in for Cobblemon's CobblemonEvents: the two Pokémon events the mod listens to (record components are
// named after the getters the mod calls).
package com.cobblemon.mod.common.api.events;

import com.cobblemon.mod.common.api.reactive.EventObservable;
import com.cobblemon.mod.common.pokedex.scanner.PokedexEntityData;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_3222;

public final class CobblemonEvents {
    public static final EventObservable<PokemonScanned> POKEMON_SCANNED = new EventObservable<>();
    public static final EventObservable<PokemonCaptured> POKEMON_CAPTURED = new EventObservable<>();

    private CobblemonEvents() {
    }

    public record PokemonScanned(class_3222 getPlayer, PokedexEntityData getScannedPokemonEntityData) {
    }

    public record PokemonCaptured(class_3222 getPlayer, Pokemon getPokemon) {
    }
}
