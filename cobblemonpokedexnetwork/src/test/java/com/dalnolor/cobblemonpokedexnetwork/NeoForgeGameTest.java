/*
 * Starts the game with the NeoForge loader. It checks that a catch reaches the client storage and
 * that the config screen accepts a valid pattern and refuses an invalid one.
 */
package com.dalnolor.cobblemonpokedexnetwork;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalnolor.cobblemonpokedexnetwork.client.ClientConfig;

import net.minecraft.class_2960;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Game;

/**
 * The loader-specific jobs in the stand-in game, loaded as NeoForge loads the mod's @Mod classes.
 */
class NeoForgeGameTest {
    private static Game game;

    @BeforeAll
    static void start() throws Exception {
        game = Game.start("neoforge");
    }

    @Test
    void catchReachesTheClient() throws Exception {
        game.run("world " + Folders.fresh("worlds/neoforge"));
        game.run("join alice");
        String shown = game.run("catch pikachu normal male normal plains");

        assertTrue(shown.contains("pokedex_single_data"), shown);
        // Client records are keyed by the capitalized form name.
        ClientNetworkEntry entry = ClientNetworkStorage.INSTANCE.getInfo(class_2960.method_60655("cobblemon", "pikachu")).get("Normal");
        assertEquals("alice", entry.firstUserName());
    }

    @Test
    void configScreenTakesAValidPatternAndRefusesAnInvalidOne() {
        String saved = game.run("config yyyy-MM-dd");
        String refused = game.run("config yyyy-MM-dd {");

        assertTrue(saved.endsWith("Saved\n"), saved);
        // This screen's error names the refused text itself, unlike the Fabric screen's "Invalid
        // pattern" message.
        assertTrue(refused.contains("error \"Invalid value, not saved: yyyy-MM-dd {\""), refused);
        // The refused value leaves the earlier accepted pattern in place.
        assertEquals("yyyy-MM-dd", ClientConfig.dateFormat());
    }
}
