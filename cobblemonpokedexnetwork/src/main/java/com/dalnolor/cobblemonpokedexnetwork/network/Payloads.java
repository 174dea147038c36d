/*
 * Registers the chunk and single-entry Pokédex payload types with their codecs for
 * server-to-client play traffic, pairing each ID with its codec.
 */
package com.dalnolor.cobblemonpokedexnetwork.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public class Payloads {

    public static void register() {
        PayloadTypeRegistry.playS2C().register(PokedexChunkDataS2C.ID, PokedexChunkDataS2C.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(PokedexSingleDataS2C.ID, PokedexSingleDataS2C.STREAM_CODEC);
    }
}
