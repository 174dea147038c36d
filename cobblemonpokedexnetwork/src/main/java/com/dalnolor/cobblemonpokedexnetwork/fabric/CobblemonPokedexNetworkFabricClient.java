/*
 * Fabric client entry point. It registers a receiver for the single-entry Pokédex payload and one
 * for the chunk payload, and each hands its data to ClientNetworkStorage.INSTANCE. After that it
 * runs the shared client initialization.
 */
package com.dalnolor.cobblemonpokedexnetwork.fabric;

import com.dalnolor.cobblemonpokedexnetwork.ClientNetworkStorage;
import com.dalnolor.cobblemonpokedexnetwork.client.CobblemonPokedexNetworkClient;
import com.dalnolor.cobblemonpokedexnetwork.network.PokedexChunkDataS2C;
import com.dalnolor.cobblemonpokedexnetwork.network.PokedexSingleDataS2C;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;

public final class CobblemonPokedexNetworkFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // execute() schedules the storage update as a task on the client instead of applying it
        // directly in the receiver. The species id string is converted with
        // class_2960.method_60654 before addNewData stores it together with the form and entry.
        ClientPlayNetworking.registerGlobalReceiver(PokedexSingleDataS2C.ID, (payload, context) ->
                context.client().execute(() ->
                        ClientNetworkStorage.INSTANCE.addNewData(
                                class_2960.method_60654(payload.speciesId()),
                                payload.form(),
                                payload.entry()
                        )
                )
        );

        // Chunk payloads go to the addNewData overload that takes the whole chunk, and they are
        // deferred through execute() in the same way.
        ClientPlayNetworking.registerGlobalReceiver(PokedexChunkDataS2C.ID, (payload, context) ->
                context.client().execute(() -> ClientNetworkStorage.INSTANCE.addNewData(payload.chunk()))
        );

        CobblemonPokedexNetworkClient.init();
    }
}
