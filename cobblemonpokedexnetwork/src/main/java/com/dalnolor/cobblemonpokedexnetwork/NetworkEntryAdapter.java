/*
 * Gson type adapter that stores a NetworkEntry as a JSON object with keys firstUUID, timestamp,
 * genders, seenShinyStates and biomes. The biomes value is itself an object from string keys to
 * counts. Reading accepts the keys in any order, skips unknown keys and leaves missing ones at
 * their defaults.
 */
package com.dalnolor.cobblemonpokedexnetwork;

import com.cobblemon.mod.common.pokemon.Gender;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2960;

public class NetworkEntryAdapter extends TypeAdapter<NetworkEntry> {
    @Override
    public void write(JsonWriter out, NetworkEntry networkEntry) throws IOException {
        // A null entry becomes JSON null, which read turns back into null.
        if (networkEntry == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("firstUUID").value(networkEntry.firstUUID().toString());
        out.name("timestamp").value(networkEntry.timestamp());

        out.name("genders");
        out.beginArray();
        for (Gender gender : networkEntry.genders()) {
            // Each gender is written as its method_15434 string.
            out.value(gender.method_15434());
        }
        out.endArray();

        out.name("seenShinyStates");
        out.beginArray();
        for (String shinyState : networkEntry.seenShinyStates()) {
            out.value(shinyState);
        }
        out.endArray();

        out.name("biomes");
        out.beginObject();
        for (Map.Entry<class_2960, Integer> entry : networkEntry.biomes().entrySet()) {
            // Biome ids become object keys through toString, and read parses them back with
            // method_60654.
            out.name(entry.getKey().toString()).value(entry.getValue());
        }
        out.endObject();

        out.endObject();
    }

    @Override
    public NetworkEntry read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        // Defaults for absent keys: firstUUID stays null, timestamp is 0, and the collections are
        // empty.
        UUID firstUUID = null;
        long timestamp = 0;
        List<Gender> genders = new ArrayList<>();
        List<String> seenShinyStates = new ArrayList<>();
        Map<class_2960, Integer> biomes = new HashMap<>();

        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                // A malformed UUID string throws IllegalArgumentException, which aborts the whole
                // read.
                case "firstUUID" -> firstUUID = UUID.fromString(in.nextString());
                case "timestamp" -> timestamp = in.nextLong();
                case "genders" -> {
                    in.beginArray();
                    while (in.hasNext()) {
                        // Gender.valueOf needs the exact enum constant name and throws
                        // IllegalArgumentException for anything else.
                        genders.add(Gender.valueOf(in.nextString()));
                    }
                    in.endArray();
                }
                case "biomes" -> {
                    in.beginObject();
                    while (in.hasNext()) {
                        biomes.put(class_2960.method_60654(in.nextName()), in.nextInt());
                    }
                    in.endObject();
                }
                case "seenShinyStates" -> {
                    in.beginArray();
                    while (in.hasNext()) {
                        seenShinyStates.add(in.nextString());
                    }
                    in.endArray();
                }
                // An unknown key's value is skipped whole, including any nested arrays or objects.
                default -> in.skipValue();
            }
        }
        in.endObject();

        return new NetworkEntry(firstUUID, timestamp, genders, seenShinyStates, biomes);
    }
}
