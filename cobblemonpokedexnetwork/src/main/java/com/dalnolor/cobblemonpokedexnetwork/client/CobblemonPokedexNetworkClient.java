/*
 * Sets up the client side. When cloth-config is loaded it registers ModConfig with AutoConfig,
 * then registers receivers for two server-to-client payloads, then subscribes a login hook and
 * loads ClientConfig. Both payload receivers and the login hook go through the
 * ClientNetworkStorage.INSTANCE singleton, so that object is the state all of these handlers
 * share.
 */
package com.dalnolor.cobblemonpokedexnetwork.client;

import com.cobblemon.mod.common.platform.events.PlatformEvents;
import com.dalnolor.cobblemonpokedexnetwork.ClientNetworkStorage;
import com.dalnolor.cobblemonpokedexnetwork.ModConfig;
import com.dalnolor.cobblemonpokedexnetwork.NetworkEntry;
import com.dalnolor.cobblemonpokedexnetwork.network.PokedexChunkDataS2C;
import com.dalnolor.cobblemonpokedexnetwork.network.PokedexSingleDataS2C;

import java.util.HashMap;
import java.util.Map;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CobblemonPokedexNetworkClient implements ClientModInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger("cobblemon-pokedex-network-client");
    public Map<String, NetworkEntry> data = new HashMap<>();


    @Override
    public void onInitializeClient() {


        // ModConfig is registered with AutoConfig only when cloth-config is present; without it
        // this step is skipped and start-up carries on with the receivers.
        if (FabricLoader.getInstance().isModLoaded("cloth-config")) {
            AutoConfig.register(ModConfig.class, GsonConfigSerializer::new);
        }

        // Receivers are registered before init() subscribes the login hook and loads ClientConfig.
        registerNetwork();
        init();
    }

    /**
     * The shared client set-up, called by each loader's client entry class.
     */
    public static void init() {
        // Each client login calls onLogin on the same storage singleton that the payload receivers
        // below write into.
        PlatformEvents.CLIENT_PLAYER_LOGIN.subscribe(event -> ClientNetworkStorage.INSTANCE.onLogin());
        ClientConfig.load();
    }

    public static void registerNetwork() {
        // The species id arrives as a string and is converted before storing. Both receivers apply the
        // update inside a task given to context.client().execute rather than inline.
        ClientPlayNetworking.registerGlobalReceiver(PokedexSingleDataS2C.ID, (payload, context) -> context.client().execute(() ->
                ClientNetworkStorage.INSTANCE.addNewData(class_2960.method_60654(payload.speciesId()), payload.form(), payload.entry())
        ));

        // A chunk payload goes to the addNewData overload that takes the whole chunk, instead of
        // one species id, form and entry as in the single-data receiver.
        ClientPlayNetworking.registerGlobalReceiver(PokedexChunkDataS2C.ID, (payload, context) -> context.client().execute(() ->
                ClientNetworkStorage.INSTANCE.addNewData(payload.chunk())
        ));
    }
}
