/*
 * Carries a batch of Pokédex entries as one server-to-client payload, keyed first by a class_2960
 * value and then by a form string. STREAM_CODEC is built in two layers: FORMS_CODEC encodes the
 * inner form map, CHUNK_CODEC nests that as the value of the outer map, and the result is mapped
 * to and from the record.
 */
package com.dalnolor.cobblemonpokedexnetwork.network;

import com.dalnolor.cobblemonpokedexnetwork.ClientNetworkEntry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PokedexChunkDataS2C(
        Map<class_2960, Map<String, ClientNetworkEntry>> chunk
) implements class_8710 {
    public static final class_2960 PAYLOAD_ID = class_2960.method_60655("cobblemon-pokedex-network", "pokedex_chunk_data");
    public static final class_8710.class_9154<PokedexChunkDataS2C> ID = new class_8710.class_9154<>(PAYLOAD_ID);

    /**
     * Decoded maps are fresh HashMaps, so the order in which the sender wrote entries is not kept
     * after decoding.
     */
    private static final class_9139<class_9129, Map<String, ClientNetworkEntry>> FORMS_CODEC =
            class_9135.method_56377(
                    HashMap::new,
                    class_9135.field_48554,
                    ClientNetworkEntry.STREAM_CODEC
            );

    private static final class_9139<class_9129, Map<class_2960, Map<String, ClientNetworkEntry>>> CHUNK_CODEC =
            class_9135.method_56377(
                    HashMap::new,
                    class_2960.field_48267,
                    FORMS_CODEC
            );

    /**
     * Decoding passes the nested map to the constructor; encoding reads it back through chunk().
     */
    public static final class_9139<class_9129, PokedexChunkDataS2C> STREAM_CODEC =
            CHUNK_CODEC.method_56432(
                    PokedexChunkDataS2C::new,
                    PokedexChunkDataS2C::chunk
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
