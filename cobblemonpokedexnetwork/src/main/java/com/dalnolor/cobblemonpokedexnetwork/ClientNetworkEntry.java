/*
 * Carries one species form's first-catch record to clients, naming the first catcher by a display
 * name instead of a UUID, plus catch counts per biome. A stream codec serialises it and a helper
 * formats its timestamp.
 */
package com.dalnolor.cobblemonpokedexnetwork;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ClientNetworkEntry(String firstUserName, long timestamp, Map<class_2960, Integer> biomes) {
    /**
     * Writes and reads firstUserName, timestamp and biomes in that order, then rebuilds the record
     * through the canonical constructor.
     */
    public static final class_9139<class_9129, ClientNetworkEntry> STREAM_CODEC = class_9139.method_56436(
            class_9135.field_48554, ClientNetworkEntry::firstUserName,
            class_9135.field_48551, ClientNetworkEntry::timestamp,
            class_9135.method_56377(HashMap::new, class_2960.field_48267, class_9135.field_48550), ClientNetworkEntry::biomes,
            ClientNetworkEntry::new);

    public ClientNetworkEntry(ClientNetworkEntry other) {
        this(other.firstUserName, other.timestamp, other.biomes);
    }

    public static ClientNetworkEntry from(String firstUserName, NetworkEntry entry) {
        return new ClientNetworkEntry(firstUserName, entry.timestamp(), entry.biomes());
    }

    /**
     * Reads timestamp as epoch milliseconds and renders it in the JVM's default time zone; a
     * pattern that DateTimeFormatter rejects throws IllegalArgumentException.
     */
    public String getFormattedData(String format) {
        Instant instant = Instant.ofEpochMilli(timestamp);

        return instant.atZone(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern(format));
    }
}
