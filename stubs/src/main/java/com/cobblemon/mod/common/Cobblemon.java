// Stand-in for Cobblemon's main object: the server it runs on and its per-player data.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.api.storage.player.PlayerDataManager;

public final class Cobblemon {
    public static final Cobblemon INSTANCE = new Cobblemon();
    /** The loader's side of Cobblemon, set when the server starts. */
    public static CobblemonImplementation implementation;

    private final PlayerDataManager playerDataManager = new PlayerDataManager();

    private Cobblemon() {
    }

    public PlayerDataManager getPlayerDataManager() {
        return playerDataManager;
    }
}
