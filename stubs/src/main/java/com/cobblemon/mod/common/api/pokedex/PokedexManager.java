// Stand-in for Cobblemon's PokedexManager: what a player has seen and obtained.
package com.cobblemon.mod.common.api.pokedex;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import net.minecraft.class_2960;

public class PokedexManager {
    private final Map<String, PokedexEntryProgress> knowledge = new TreeMap<>();
    private final Set<String> obtained = new TreeSet<>();

    /** Registers the Pokémon as caught: its species, form, gender and shiny state. */
    public void obtain(Pokemon pokemon) {
        class_2960 species = pokemon.getSpecies().resourceIdentifier;
        knowledge.put(species.toString(), PokedexEntryProgress.CAUGHT);
        obtained.add(species + " " + pokemon.getForm().getName() + " " + pokemon.getGender().name().toLowerCase(Locale.ROOT)
                + " " + (pokemon.getShiny() ? "shiny" : "normal"));
    }

    /** Registers the species as seen, unless it is known better already. */
    public void encounter(class_2960 species) {
        knowledge.putIfAbsent(species.toString(), PokedexEntryProgress.ENCOUNTERED);
    }

    public PokedexEntryProgress getKnowledgeForSpecies(class_2960 species) {
        return knowledge.getOrDefault(species.toString(), PokedexEntryProgress.UNREGISTERED);
    }

    public Map<String, PokedexEntryProgress> knowledge() {
        return knowledge;
    }

    public Set<String> obtained() {
        return obtained;
    }
}
