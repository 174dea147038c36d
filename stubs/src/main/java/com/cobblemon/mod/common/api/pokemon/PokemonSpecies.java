// Stand-in for Cobblemon's PokemonSpecies registry: the species and forms the game was told about.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;

public final class PokemonSpecies {
    private static final Map<class_2960, Species> SPECIES = new ConcurrentHashMap<>();

    private PokemonSpecies() {
    }

    public static Species getByIdentifier(class_2960 id) {
        return SPECIES.get(id);
    }

    /** The species' form of that name (in any case), added to the species if it is new. */
    public static FormData form(class_2960 id, String formName) {
        Species species = SPECIES.computeIfAbsent(id, Species::new);
        return species.getForms().stream().filter(form -> form.getName().equalsIgnoreCase(formName)).findFirst()
                .orElseGet(() -> {
                    FormData form = new FormData(formName);
                    species.getForms().add(form);
                    return form;
                });
    }
}
