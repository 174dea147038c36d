/*
 * Fabric server-side entry point. It registers the codecs for both Pokédex S2C payload types,
 * installs Fabric's packet sender into the common networking bridge, and then runs common
 * initialization.
 */
package com.dalnolor.cobblemonpokedexnetwork.fabric;

import com.dalnolor.cobblemonpokedexnetwork.CobblemonPokedexNetwork;
import com.dalnolor.cobblemonpokedexnetwork.network.PokedexChunkDataS2C;
import com.dalnolor.cobblemonpokedexnetwork.network.PokedexSingleDataS2C;
import com.dalnolor.cobblemonpokedexnetwork.platform.PlatformNetworking;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public final class CobblemonPokedexNetworkFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        PayloadTypeRegistry.playS2C().register(PokedexChunkDataS2C.ID, PokedexChunkDataS2C.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(PokedexSingleDataS2C.ID, PokedexSingleDataS2C.STREAM_CODEC);

        // This has to run before CobblemonPokedexNetwork.init(), because
        // PlatformNetworking.sendToPlayer throws IllegalStateException while no sender is
        // installed.
        PlatformNetworking.installSender(ServerPlayNetworking::send);
        CobblemonPokedexNetwork.init();
    }
}
