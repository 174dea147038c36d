/*
 * Unit tests of PokedexNetworkStorage without the game: splitting a map into chunks, merging later
 * catches into a form's entry, and reading the JSON files in a world's pokenet folder. Each
 * storage is built on a MinecraftServer over an emptied world folder.
 */
package com.dalnolor.cobblemonpokedexnetwork;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class PokedexNetworkStorageTest {
    private static final class_2960 PLAINS = class_2960.method_60654("plains");
    private static final class_2960 FOREST = class_2960.method_60654("forest");

    @Test
    void chunkMapSplitsIntoInsertionOrderedChunksOfAtMostTheSize() {
        Map<Integer, Integer> map = new LinkedHashMap<>();
        // Keys 0 to 249, kept in insertion order by the LinkedHashMap.
        for (int i = 0; i < 250; i++) map.put(i, i);

        List<Map<Integer, Integer>> chunks = PokedexNetworkStorage.chunkMap(map, 100);

        // With 250 entries and a size of 100, the sizes are 100, 100 and 50. The second chunk
        // starting at key 100 shows that the order is kept.
        assertEquals(List.of(100, 100, 50), chunks.stream().map(Map::size).toList());
        assertEquals(100, chunks.get(1).keySet().iterator().next());
    }

    private static Pokemon pokemon(class_2960 species, Gender gender, boolean shiny) {
        Pokemon pokemon = new Pokemon();
        // Registers a Normal form first, which also creates the species, so the lookup below finds
        // it and the entry is keyed "Normal".
        PokemonSpecies.form(species, "Normal");
        pokemon.setSpecies(PokemonSpecies.getByIdentifier(species));
        pokemon.setGender(gender);
        pokemon.setShiny(shiny);
        return pokemon;
    }

    @Test
    void laterCatchesKeepTheFirstCatcherAndAddOnlyUnseenStates() throws Exception {
        PokedexNetworkStorage storage = new PokedexNetworkStorage(new MinecraftServer(Folders.fresh("worlds/storage")));
        class_2960 eevee = class_2960.method_60655("cobblemon", "eevee");
        UUID first = UUID.randomUUID();

        storage.addNewData(eevee, first, pokemon(eevee, Gender.MALE, false), PLAINS);
        // Kept so the test can show that later catches leave the first timestamp unchanged.
        long timestamp = storage.getInfo(eevee).get("Normal").timestamp();
        storage.addNewData(eevee, UUID.randomUUID(), pokemon(eevee, Gender.FEMALE, true), FOREST);
        // Male shiny adds no new gender or shiny state, only a second plains count. Both lists
        // keep the order in which values were first seen.
        storage.addNewData(eevee, UUID.randomUUID(), pokemon(eevee, Gender.MALE, true), PLAINS);

        NetworkEntry entry = storage.getInfo(eevee).get("Normal");
        assertEquals(first, entry.firstUUID());
        assertEquals(timestamp, entry.timestamp());
        assertEquals(List.of(Gender.MALE, Gender.FEMALE), entry.genders());
        assertEquals(List.of("normal", "shiny"), entry.seenShinyStates());
        assertEquals(Map.of(PLAINS, 2, FOREST, 1), entry.biomes());
    }

    @Test
    void loadReadsEachFileUnderItsSpeciesIdKeepingUnderscoresAndSkippingUnknownKeys() throws Exception {
        Path world = Folders.fresh("worlds/load");
        Files.createDirectories(world.resolve("pokenet"));
        // The file name maps to the id cobblemon:mr_mime with the inner underscore kept. The
        // nested "extra" key is unknown and must be skipped without breaking the read.
        Files.writeString(world.resolve("pokenet/cobblemon_mr_mime.json"), """
                {"Galarian": {"firstUUID": "00000000-0000-0000-0000-000000000001", "extra": {"skip": [1, 2]},
                  "timestamp": 5, "genders": ["FEMALE"], "seenShinyStates": ["shiny"], "biomes": {"minecraft:snowy_plains": 3}}}""");

        PokedexNetworkStorage storage = new PokedexNetworkStorage(new MinecraftServer(world));

        NetworkEntry entry = storage.getInfo(class_2960.method_60655("cobblemon", "mr_mime")).get("Galarian");
        // new UUID(0, 1) is the UUID written as ...0001 in the file.
        assertEquals(new NetworkEntry(new UUID(0, 1), 5, List.of(Gender.FEMALE), List.of("shiny"),
                Map.of(class_2960.method_60654("snowy_plains"), 3)), entry);
    }
}
