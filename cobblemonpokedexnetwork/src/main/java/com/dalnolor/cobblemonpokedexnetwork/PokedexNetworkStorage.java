/*
 * Keeps capture records on the server, keyed by species and then by form name, and persists them
 * as one pretty-printed JSON file per species in a pokenet folder. addNewData updates the
 * in-memory map atomically per form and queues a rewrite of that species' file on a single
 * background thread. load reads every file back at start, and shutdown drains the save queue.
 * Players receive records as ClientNetworkEntry values that carry a resolved catcher name, either
 * all at once in chunks or one form at a time.
 */
package com.dalnolor.cobblemonpokedexnetwork;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalnolor.cobblemonpokedexnetwork.network.PokedexChunkDataS2C;
import com.dalnolor.cobblemonpokedexnetwork.network.PokedexSingleDataS2C;
import com.dalnolor.cobblemonpokedexnetwork.network.SyncStatusS2C;
import com.dalnolor.cobblemonpokedexnetwork.platform.PlatformNetworking;
import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PokedexNetworkStorage {
    private static final Logger LOGGER = LoggerFactory.getLogger("pokenet");

    private static final String FOLDER_NAME = "pokenet";
    /**
     * Pretty printing plus NetworkEntryAdapter set the on-disk layout; with HTML escaping off,
     * characters such as < and = are written literally.
     */
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .registerTypeAdapter(NetworkEntry.class, new NetworkEntryAdapter())
            .create();
    private static final Type FORMS_TYPE = new TypeToken<Map<String, NetworkEntry>>() {}.getType();
    /**
     * Adapter for a whole species file, which is a map from form name to NetworkEntry.
     */
    private static final TypeAdapter<Map<String, NetworkEntry>> FORMS_ADAPTER =
            (TypeAdapter<Map<String, NetworkEntry>>) GSON.getAdapter(TypeToken.get(FORMS_TYPE));

    /**
     * Game-thread handlers and the save thread both read this, hence concurrent maps at both
     * levels.
     */
    Map<class_2960, Map<String, NetworkEntry>> data = new ConcurrentHashMap<>();
    private Path filePath;

    public Map<String, NetworkEntry> getInfo(class_2960 speciesId) {
        return data.get(speciesId);
    }

    /**
     * One low-priority thread runs saves in submission order. It is a daemon, so it does not keep
     * the JVM alive; shutdown lets it finish the queued saves and end.
     */
    private final ExecutorService saveExecutor = Executors.newSingleThreadExecutor(
            new ThreadFactoryBuilder()
                    .setDaemon(true)
                    .setPriority(Thread.MIN_PRIORITY)
                    .build()
    );

    /**
     * Called when the server stops: waits for the queued saves, so none is lost on exit.
     */
    public void shutdown() {
        // No new saves are accepted after this; any still queued after one minute are abandoned
        // when the daemon thread dies with the JVM.
        saveExecutor.shutdown();
        try {
            saveExecutor.awaitTermination(1, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller still sees it.
            Thread.currentThread().interrupt();
        }
    }

    public PokedexNetworkStorage(MinecraftServer server) {
        // Resolves the folder given by class_5218.field_24188; records live in its pokenet
        // subfolder.
        Path worldPath = server.method_27050(class_5218.field_24188);
        this.filePath = worldPath.resolve(FOLDER_NAME);

        try {
            // A failure is only logged; load then finds no folder and starts empty, and each later
            // save logs its own write error.
            Files.createDirectories(filePath);
        }
        catch (IOException e) {
            LOGGER.error("Не удалось создать папку {}",  filePath, e);
        }

        load();
    }

    public void addNewData(class_2960 speciesId, UUID playerUUID, Pokemon pokemon, class_2960 biome) {
        String formKey = pokemon.getForm().getName();
        Gender gender = pokemon.getGender();
        String shinyState = pokemon.getShiny() ? "shiny" : "normal";

        Map<String, NetworkEntry> forms = data.computeIfAbsent(speciesId, k -> new ConcurrentHashMap<>());

        // compute runs atomically for this form key, so two captures of the same form cannot lose
        // each other's update.
        forms.compute(formKey, (k, existingEntry) -> {
            // The first capture of a form fixes the catcher UUID and the current time, with one
            // gender, one shiny state and a biome count of 1.
            if (existingEntry == null)
                return new NetworkEntry(
                        playerUUID,
                        System.currentTimeMillis(),
                        List.of(gender),
                        List.of(shinyState),
                        Map.of(biome, 1)
                );

            // Existing collections may be immutable, so each update builds new ones; a biome at 2
            // becomes 3, and a new biome enters at 1.
            Map<class_2960, Integer> newBiomes = new HashMap<>(existingEntry.biomes());
            newBiomes.merge(biome, 1, Integer::sum);

            List<Gender> newGenders = new ArrayList<>(existingEntry.genders());
            // Genders and shiny states keep their insertion order with no duplicates.
            if (!newGenders.contains(gender)) newGenders.add(gender);

            List<String> newShinyStates = new ArrayList<>(existingEntry.seenShinyStates());
            if (!newShinyStates.contains(shinyState)) newShinyStates.add(shinyState);

            // The first catcher and the first timestamp are never overwritten.
            return new NetworkEntry(
                    existingEntry.firstUUID(),
                    existingEntry.timestamp(),
                    newGenders,
                    newShinyStates,
                    Map.copyOf(newBiomes)
            );
        });

        // The task captures the live form map, so it writes whatever the map holds when it runs;
        // saves run in queue order, so the last one writes the newest state.
        saveExecutor.execute(() -> save(speciesId, forms));
    }

    public void save(class_2960 speciesId, Map<String, NetworkEntry> forms) {
        // Nothing is written for a null or empty map, which leaves any older file in place.
        if (forms == null || forms.isEmpty()) return;
        Path filePath = this.filePath.resolve(toFileName(speciesId));

        // newBufferedWriter creates the file, or truncates an existing one, before the write.
        try (JsonWriter writer = new JsonWriter(Files.newBufferedWriter(filePath))) {
            FORMS_ADAPTER.write(writer, forms);
        } catch (IOException e) {
            LOGGER.error("Ошибка сохранения файла {}", filePath, e);
        }
    }

    public void load() {
        // A missing folder leaves data empty.
        if (!Files.exists(filePath)) {
            LOGGER.error("Ошибка чтения из папки {}", filePath);
            return;
        }

        try (Stream<Path> files = Files.list(filePath)) {
            files.filter(path -> path.toString().endsWith(".json"))
                    .forEach(path -> {
                        // Zero-length files are skipped.
                        if (path.toFile().length() <= 0) return;
                        
                        try (JsonReader reader = new JsonReader(Files.newBufferedReader(path))) {
                            class_2960 speciesId = fileNameToPokemon(path);
                            Map<String, NetworkEntry> forms = FORMS_ADAPTER.read(reader);
                            // put replaces any forms already held for this species; the copy makes
                            // the map concurrent for later updates.
                            data.put(speciesId, new ConcurrentHashMap<>(forms));

                        }
                        catch (IOException ex) {
                            // A bad file is logged and skipped, and the remaining files still
                            // load.
                            LOGGER.error("Ошибка чтения файла {}", path, ex);
                        }
                    });
        }
        catch (IOException e) {
            LOGGER.error("Ошибка чтения из папки {}", filePath, e);
        }
    }

    private static String toFileName(class_2960 id) {
        // Joins the two parts with an underscore; for example, parts "a" and "b" give "a_b.json".
        return id.method_12836() + "_" + id.method_12832() + ".json";
    }

    private static class_2960 fileNameToPokemon(Path path) {
        // Получаем имя файла без пути и без ".json"
        String filename = path.getFileName().toString();
        // Removes the five characters of ".json".
        filename = filename.substring(0, filename.length() - 5);

        // Splits at the first underscore, so "a_b_c" gives "a" and "b_c".
        int index = filename.indexOf('_');
        String namespace = filename.substring(0, index);
        String speciesPath = filename.substring(index + 1);

        return class_2960.method_60655(namespace, speciesPath);
    }

    /**
     * Splits a map into insertion-ordered chunks of at most chunkSize entries; for example, 250
     * entries with a size of 100 give chunks of 100, 100 and 50. An empty map gives an empty list.
     * A chunkSize below 1 never matches the size check, so all entries land in one chunk.
     */
    public static <K, V> List<Map<K, V>> chunkMap(Map<K, V> map, int chunkSize) {
        List<Map<K, V>> chunks = new ArrayList<>();
        Map<K, V> currentChunk = new LinkedHashMap<>();

        for (Map.Entry<K, V> entry : map.entrySet()) {
            currentChunk.put(entry.getKey(), entry.getValue());

            if (currentChunk.size() == chunkSize) {
                chunks.add(currentChunk);
                currentChunk = new LinkedHashMap<>();
            }
        }

        if (!currentChunk.isEmpty()) {
            chunks.add(currentChunk);
        }

        return chunks;
    }


    private void startSync(class_3222 player, boolean isDone) {
        // Sends the flag to one player as a SyncStatusS2C payload.
        SyncStatusS2C syncPayload = new SyncStatusS2C(isDone);
        PlatformNetworking.sendToPlayer(player, syncPayload);
    }

    /**
     * Rebuilds the two-level map in source iteration order and swaps each first-catcher UUID for a
     * name from the server's method_3793 lookup, or for the UUID string when that lookup is empty.
     */
    private static Map<class_2960, Map<String, ClientNetworkEntry>> convertToClientData(Map<class_2960, Map<String, NetworkEntry>> source) {
        Map<class_2960, Map<String, ClientNetworkEntry>> result = new LinkedHashMap<>();

        MinecraftServer server = Cobblemon.implementation.server();
        for (Map.Entry<class_2960, Map<String, NetworkEntry>> speciesEntry : source.entrySet()) {
            Map<String, ClientNetworkEntry> formsResult = new LinkedHashMap<>();

            for (Map.Entry<String, NetworkEntry> formEntry : speciesEntry.getValue().entrySet()) {
                Optional<GameProfile> profile = server.method_3793().method_14512(formEntry.getValue().firstUUID());
                String name;
                if (profile.isPresent()) name = profile.get().getName();
                else name = formEntry.getValue().firstUUID().toString();

                formsResult.put(formEntry.getKey(), ClientNetworkEntry.from(name, formEntry.getValue()));
            }

            result.put(speciesEntry.getKey(), formsResult);
        }

        return result;
    }


    public void toClientAllData(class_3222 player) {
        // Each payload holds at most 100 species, each with all of its forms.
        List<Map<class_2960, Map<String, ClientNetworkEntry>>> dataList = chunkMap(convertToClientData(data), 100);
        
        for (Map<class_2960, Map<String, ClientNetworkEntry>> map : dataList) {
            PokedexChunkDataS2C payload = new PokedexChunkDataS2C(map);
            PlatformNetworking.sendToPlayer(player, payload);
        }
    }

    public void toClientSingleData(class_3222 player, class_2960 speciesId, FormData pokemonForm) {
        MinecraftServer server = Cobblemon.implementation.server();

        // Expects the species and form to be present, as they are right after addNewData records
        // them.
        NetworkEntry entryData = getInfo(speciesId).get(pokemonForm.getName());

        Optional<GameProfile> profile = server.method_3793().method_14512(entryData.firstUUID());
        String name;
        if (profile.isPresent()) name = profile.get().getName();
        else name = entryData.firstUUID().toString();

        // The species id is sent in its toString form.
        PokedexSingleDataS2C payload = new PokedexSingleDataS2C(speciesId.toString(), pokemonForm.getName(), ClientNetworkEntry.from(name, entryData));
        PlatformNetworking.sendToPlayer(player, payload);
    }
}
