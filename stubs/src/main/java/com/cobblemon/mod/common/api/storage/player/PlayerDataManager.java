// Stand-in for Cobblemon's PlayerDataManager: each player's Pokédex.
package com.cobblemon.mod.common.api.storage.player;

import com.cobblemon.mod.common.api.pokedex.PokedexManager;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;

public class PlayerDataManager {
    private final Map<UUID, PokedexManager> pokedexes = new ConcurrentHashMap<>();

    public PokedexManager getPokedexData(class_3222 player) {
        // Memory only here; Cobblemon persists it with player data.
        return pokedexes.computeIfAbsent(player.method_5667(), id -> new PokedexManager());
    }
}
