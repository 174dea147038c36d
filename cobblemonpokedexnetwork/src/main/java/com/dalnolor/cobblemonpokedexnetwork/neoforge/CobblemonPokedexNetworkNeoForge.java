/*
 * Sets up the mod on NeoForge by registering the client config spec and giving the shared
 * networking layer a sender that sends each payload to one player. It then hooks payload
 * registration onto the mod bus and runs common init.
 */
package com.dalnolor.cobblemonpokedexnetwork.neoforge;

import com.dalnolor.cobblemonpokedexnetwork.CobblemonPokedexNetwork;
import com.dalnolor.cobblemonpokedexnetwork.platform.PlatformNetworking;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.PacketDistributor;

@Mod("cobblemonpokedexnetwork")
public final class CobblemonPokedexNetworkNeoForge {
    public CobblemonPokedexNetworkNeoForge(IEventBus modBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.CLIENT, NeoForgeConfig.SPEC);

        PlatformNetworking.installSender((player, payload) ->
                PacketDistributor.sendToPlayer(player, payload));
        modBus.addListener(NeoForgeNetworking::registerPayloads);

        // Runs only after the sender and payload listener are in place.
        CobblemonPokedexNetwork.init();
    }
}
