/*
 * Server-side record of one species form: the first catcher's UUID, the first-catch time in epoch
 * milliseconds, the genders and shiny states seen, and catch counts per biome. Its stream codec
 * sends it over the network, and NetworkEntryAdapter stores it as JSON.
 */
package com.dalnolor.cobblemonpokedexnetwork;

import com.cobblemon.mod.common.pokemon.Gender;

import io.netty.buffer.ByteBuf;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_3542;
import net.minecraft.class_4844;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record NetworkEntry(UUID firstUUID,
                           long timestamp,
                           List<Gender> genders,
                           List<String> seenShinyStates,
                           Map<class_2960, Integer> biomes) {

    /**
     * Encodes a Gender as its method_15434 string and decodes by scanning Gender.values() for a
     * match; an unknown string throws NoSuchElementException.
     */
    private static final class_9139<ByteBuf, Gender> GENDER_STREAM_CODEC = class_9135.field_48554
            .method_56432(str -> Arrays.stream(Gender.values()).filter(e -> e.method_15434().equals(str)).findFirst().orElseThrow(), class_3542::method_15434);

    /**
     * Wire order is UUID, timestamp, genders list, shiny-state list, then biome map; both ends
     * must use this order.
     */
    public static final class_9139<class_9129, NetworkEntry> STREAM_CODEC = class_9139.method_56906(
            class_4844.field_48453, NetworkEntry::firstUUID,
            class_9135.field_48551, NetworkEntry::timestamp,
            GENDER_STREAM_CODEC.method_56433(class_9135.method_56363()), NetworkEntry::genders,
            class_9135.field_48554.method_56433(class_9135.method_56363()), NetworkEntry::seenShinyStates,
            class_9135.method_56377(HashMap::new, class_2960.field_48267, class_9135.field_48550), NetworkEntry::biomes,
            NetworkEntry::new);

    public NetworkEntry(NetworkEntry other) {
        // Shares the other record's lists and map rather than copying them.
        this(other.firstUUID, other.timestamp, other.genders, other.seenShinyStates, other.biomes);
    }
}
