/*
 * Client-only NeoForge entry point that feeds the shared client config the date format from the
 * NeoForge config, offers NeoForge's generic config screen for this mod, then runs client init.
 */
package com.dalnolor.cobblemonpokedexnetwork.neoforge;

import com.dalnolor.cobblemonpokedexnetwork.client.ClientConfig;
import com.dalnolor.cobblemonpokedexnetwork.client.CobblemonPokedexNetworkClient;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "cobblemonpokedexnetwork", dist = Dist.CLIENT)
public final class CobblemonPokedexNetworkNeoForgeClient {
    public CobblemonPokedexNetworkNeoForgeClient(ModContainer container) {
        // A method reference is passed, so each read gets the current config value rather than a
        // copy taken at startup.
        ClientConfig.installDateFormatSupplier(NeoForgeConfig.DATE_FORMAT::get);
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        CobblemonPokedexNetworkClient.init();
    }
}
