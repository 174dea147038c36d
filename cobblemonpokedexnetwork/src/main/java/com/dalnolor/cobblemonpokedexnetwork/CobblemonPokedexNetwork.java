/*
 * Wires the server side to one shared storage object. Server start builds and loads it, and server
 * stop drains its pending saves. Login sends the player every record. A capture records species,
 * form, gender, shininess and biome, then sends that entry back. A scan grants the scanner every
 * gender and shiny variant already recorded for that form. Every handler except the start handler
 * uses the static pokedexStorage, so they rely on SERVER_STARTING having run first.
 */
package com.dalnolor.cobblemonpokedexnetwork;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.pokedex.PokedexManager;
import com.cobblemon.mod.common.platform.events.PlatformEvents;
import com.cobblemon.mod.common.pokedex.scanner.PokedexEntityData;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.dalnolor.cobblemonpokedexnetwork.network.Payloads;

import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CobblemonPokedexNetwork implements ModInitializer {
    public static final String MODID = "cobblemon-pokedex-network";

    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);
    /**
     * Null until the first SERVER_STARTING event, and replaced by a new instance at each server
     * start.
     */
    public static PokedexNetworkStorage pokedexStorage;

    @Override
    public void onInitialize() {
        Payloads.register();
        init();
    }

    /**
     * The shared server set-up, called by each loader's entry class.
     */
    public static void init() {
        PlatformEvents.SERVER_STARTING.subscribe((e -> {
            pokedexStorage = new PokedexNetworkStorage(e.getServer());
            // The constructor already loads; this second load re-reads every file and replaces
            // each species' form map with the same data.
            pokedexStorage.load();
        }));
        // The stopped server's storage writes its queued saves and ends its save thread.
        PlatformEvents.SERVER_STOPPED.subscribe((e -> pokedexStorage.shutdown()));

        PlatformEvents.SERVER_PLAYER_LOGIN.subscribe((e -> {
            class_3222 player = e.getPlayer();

            pokedexStorage.toClientAllData(player);
        }));

        CobblemonEvents.POKEMON_SCANNED.subscribe((event -> {
            PokedexEntityData entityData = event.getScannedPokemonEntityData();
            // Disguised scan targets are ignored, so nothing is granted for them.
            if (entityData.getDisguise() != null) return;

            Pokemon pokemon = entityData.getPokemon();
            class_2960 speciesId = pokemon.getSpecies().resourceIdentifier;

            String formName = pokemon.getForm().getName();

            Map<String, NetworkEntry> forms = pokedexStorage.getInfo(speciesId);
            // A species or form that nobody has captured gives no grant.
            if (forms == null) return;

            NetworkEntry entry = forms.get(formName);
            if (entry == null) return;

            // Mark every recorded gender/shiny combination of this form as obtained in the scanner's pokedex
            PokedexManager dex = Cobblemon.INSTANCE.getPlayerDataManager().getPokedexData(event.getPlayer());
            // For example, genders MALE and FEMALE with states "normal" and "shiny" produce four
            // throwaway Pokemon, each marked obtained.
            for (Gender gender : entry.genders()) {
                for (String shinyState : entry.seenShinyStates()) {
                    Pokemon fakePokemon = new Pokemon();
                    fakePokemon.setSpecies(pokemon.getSpecies());
                    fakePokemon.setGender(gender);
                    // Any state other than "shiny" counts as not shiny.
                    fakePokemon.setShiny(shinyState.equals("shiny"));
                    fakePokemon.setForm(pokemon.getForm());

                    dex.obtain(fakePokemon);
                }
            }

        }));

        CobblemonEvents.POKEMON_CAPTURED.subscribe((event -> {
            class_3222 player = event.getPlayer();
            Pokemon pokemon = event.getPokemon();

            // If this chained lookup yields an empty Optional, the capture is not recorded at all.
            class_2960 biome = player.method_37908().method_23753(player.method_24515()).method_40230().map(class_5321::method_29177).orElse(null);
            if (biome == null) return;

            class_2960 speciesId = pokemon.getSpecies().resourceIdentifier;
            pokedexStorage.addNewData(speciesId, player.method_5667(), pokemon, biome);

            // Only the capturing player receives the updated entry here; other players get it with
            // the full data at their next login.
            pokedexStorage.toClientSingleData(player, speciesId, pokemon.getForm());
        }));
    }

    /**
     * Builds a class_2960 with this mod's MODID as its first argument.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MODID, path);
    }
}
