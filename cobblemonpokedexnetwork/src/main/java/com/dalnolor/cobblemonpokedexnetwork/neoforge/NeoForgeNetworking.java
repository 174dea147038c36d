/*
 * Registers the two server-to-client payloads on the mod's channel. Each registration pairs an ID,
 * a stream codec that decodes the bytes, and a handler that passes the result to the shared client
 * storage singleton. Single payloads carry one species entry with its form, while chunk payloads
 * carry a whole chunk that is passed on unchanged.
 */
package com.dalnolor.cobblemonpokedexnetwork.neoforge;

import com.dalnolor.cobblemonpokedexnetwork.ClientNetworkStorage;
import com.dalnolor.cobblemonpokedexnetwork.network.PokedexChunkDataS2C;
import com.dalnolor.cobblemonpokedexnetwork.network.PokedexSingleDataS2C;

import net.minecraft.class_2960;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class NeoForgeNetworking {
    private NeoForgeNetworking() {
    }

    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The version string applies to every payload from this registrar, so both sides must
        // report the same value for these payloads to be accepted.
        PayloadRegistrar registrar = event.registrar("cobblemonpokedexnetwork").versioned("1.0.0");
        // Handlers are called off the main thread, so enqueueWork defers the storage update to the
        // client main thread. class_2960.method_60654 throws on a malformed species id.
        registrar.playToClient(
                PokedexSingleDataS2C.ID,
                PokedexSingleDataS2C.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() ->
                        ClientNetworkStorage.INSTANCE.addNewData(
                                class_2960.method_60654(payload.speciesId()),
                                payload.form(),
                                payload.entry()
                        )
                )
        );

        // Unlike the single-entry handler, this one parses no id and passes the chunk straight to
        // the storage overload.
        registrar.playToClient(
                PokedexChunkDataS2C.ID,
                PokedexChunkDataS2C.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() ->
                        ClientNetworkStorage.INSTANCE.addNewData(payload.chunk())
                )
        );
    }
}
