// Stand-in for Cobblemon's client object: the local player's Pokédex, as synced from the server.
package com.cobblemon.mod.common.client;

import com.cobblemon.mod.common.api.pokedex.PokedexManager;

public final class CobblemonClient {
    public static final CobblemonClient INSTANCE = new CobblemonClient();

    private PokedexManager clientPokedexData = new PokedexManager();

    private CobblemonClient() {
    }

    public PokedexManager getClientPokedexData() {
        return clientPokedexData;
    }

    public void setClientPokedexData(PokedexManager pokedex) {
        clientPokedexData = pokedex;
    }
}
