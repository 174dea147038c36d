/*
 * Runs end-to-end checks of the mod on Fabric by sending text commands to one Game, started once
 * for the class, and reading back the text each command prints. Each test first issues a world
 * command on a freshly emptied folder and joins a player before it catches or scans. The checks
 * then look at the printed packets, at the client's ClientNetworkStorage, at the JSON files
 * written under the world's pokenet folder and at the Pokédex screen's drawn output. The game, the
 * client storage and the saved config carry over from one test to the next.
 */
package com.dalnolor.cobblemonpokedexnetwork;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.pokedex.entry.PokedexEntry;
import com.cobblemon.mod.common.api.pokedex.entry.PokedexForm;
import com.cobblemon.mod.common.client.gui.pokedex.PokedexGUI;
import com.dalnolor.cobblemonpokedexnetwork.client.ClientConfig;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Game;

/**
 * The mod's jobs in the stand-in game, loaded through its Fabric entrypoints with its mixins applied. The game keeps
 * each player's Pokédex across worlds, so tests that look at one use a player of their own.
 */
class FabricGameTest {
    private static final class_2960 PIKACHU = class_2960.method_60655("cobblemon", "pikachu");
    private static final class_2960 PLAINS = class_2960.method_60654("plains");
    private static final class_2960 FOREST = class_2960.method_60654("forest");
    /**
     * Shared by all tests and started once in start, so anything a test leaves in the game can be
     * seen by later tests.
     */
    private static Game game;

    @BeforeAll
    static void start() throws Exception {
        // Deletes the config folder without recreating it, so the game starts with no saved config
        // file.
        Folders.fresh("config");
        game = Game.start("fabric");
    }

    /**
     * Discards the printed output; used for setup steps whose text is not checked.
     */
    private static void play(String... commands) {
        for (String command : commands) game.run(command);
    }

    /**
     * The client keys records by the form's name as "Normal", while commands spell it "normal".
     * Reads the client singleton, so it holds whatever the latest sync sent.
     */
    private static ClientNetworkEntry clientRecord(String form) {
        return ClientNetworkStorage.INSTANCE.getInfo(PIKACHU).get(form);
    }

    @Test
    void catchIsRecordedSavedAndSentToTheCatcher() throws Exception {
        Path world = Folders.fresh("worlds/catch");
        // Two Normal-form catches in plains, one male normal and one female shiny; the forest
        // catch below brings the biome counts to plains 2, forest 1.
        play("world " + world, "join alice", "catch pikachu normal male normal plains", "catch pikachu normal female shiny plains");
        String shown = game.run("catch pikachu normal male normal forest");

        // The catch's output must show the single-entry packet sent to the catcher.
        assertTrue(shown.contains("pokedex_single_data"), shown);
        assertEquals("alice", clientRecord("Normal").firstUserName());
        assertEquals(Map.of(PLAINS, 2, FOREST, 1), clientRecord("Normal").biomes());
        // The file is written off the server thread. Waiting until it names the forest confirms
        // the third catch was saved; the file is named after the species' namespace and path.
        String file = Folders.awaitText(world.resolve("pokenet/cobblemon_pikachu.json"), "minecraft:forest");
        // The file keeps the gender and shiny state from the earlier female shiny catch as well.
        assertTrue(file.contains("\"FEMALE\"") && file.contains("\"shiny\""), file);
    }

    @Test
    void catchInABiomeWithNoKeyRecordsNothing() throws Exception {
        Path world = Folders.fresh("worlds/nokey");
        play("world " + world, "join alice");
        // A biome argument of "-" gives the catch no biome key.
        String shown = game.run("catch eevee normal male normal -");
        // Nothing is expected to appear, so there is nothing to poll for; the pause gives any
        // stray write time to show up before absence is asserted.
        Thread.sleep(300);

        assertFalse(shown.contains("[network]"), shown);
        assertFalse(Files.exists(world.resolve("pokenet/cobblemon_eevee.json")));
    }

    @Test
    void newGameLoadsTheRecordsAndSendsThemAtJoinNamingAnUnknownCatcherByUuid() throws Exception {
        Path world = Folders.fresh("worlds/restart");
        play("world " + world, "join alice", "catch pikachu normal male normal plains", "catch pikachu normal female shiny plains");
        // Waits for the second catch to be saved before restarting; otherwise the new game could
        // load a file without it.
        Folders.awaitText(world.resolve("pokenet/cobblemon_pikachu.json"), "shiny");
        // A second world command on the same folder starts over and loads the records from disk.
        play("world " + world);
        // Alice has not joined this new game, so her name is unknown and the record names her by
        // UUID instead.
        String shown = game.run("join erin");

        assertTrue(shown.contains("pokedex_chunk_data"), shown);
        // The offline-mode player UUID: a name-based UUID of "OfflinePlayer:" followed by the
        // player name.
        UUID alice = UUID.nameUUIDFromBytes("OfflinePlayer:alice".getBytes(StandardCharsets.UTF_8));
        assertEquals(alice.toString(), clientRecord("Normal").firstUserName());
        play("scan pikachu normal");
        assertTrue(game.run("dex").contains("obtained cobblemon:pikachu Normal female shiny"));
    }

    @Test
    void scanGrantsEveryRecordedGenderAndShinyStateOfTheForm() throws Exception {
        // Alice caught male normal and female shiny, and then Bob scans.
        play("world " + Folders.fresh("worlds/scan"), "join alice", "catch pikachu normal male normal plains",
                "catch pikachu normal female shiny plains", "join bob", "scan pikachu normal");

        String dex = game.run("dex");
        // Two genders times two shiny states gives four grants, including male shiny and female
        // normal, which nobody caught.
        for (String state : new String[] {"male normal", "male shiny", "female normal", "female shiny"}) {
            assertTrue(dex.contains("obtained cobblemon:pikachu Normal " + state), dex);
        }
    }

    @Test
    void disguisedPokemonAndFormsNobodyCaughtGrantNothing() throws Exception {
        // Carol's scans cover a disguised Pokémon, the alolan form that nobody caught and
        // bulbasaur, which was never caught at all; none of them may grant an entry.
        play("world " + Folders.fresh("worlds/noscan"), "join alice", "catch pikachu normal male normal plains",
                "join carol", "scan pikachu normal disguised", "scan pikachu alolan", "scan bulbasaur normal");

        assertFalse(game.run("dex").contains("obtained"));
    }

    @Test
    void pokedexShowsHabitatSharesAndTheFirstCatchTooltip() throws Exception {
        // Three plains catches and one forest catch, so the shares are 3 of 4 = 75% and 1 of 4 =
        // 25%.
        play("world " + Folders.fresh("worlds/pokedex"), "join alice", "catch pikachu normal male normal plains",
                "catch pikachu normal male normal plains", "catch pikachu normal male normal plains", "catch pikachu normal male normal forest");
        String screen = game.run("pokedex pikachu normal");

        // The screen must land on the last of its six tabs.
        assertTrue(screen.contains("Clicked tab 6 of 6\n"), screen);
        assertTrue(screen.contains("text \"Habitats\""), screen);
        assertTrue(screen.contains("\"biome.minecraft.plains\" at 443,285\n  text \"75%\""), screen);
        assertTrue(screen.contains("\"biome.minecraft.forest\" at 443,275\n  text \"25%\""), screen);
        assertTrue(screen.contains("text \"First caught by alice\""), screen);
        // The expected date is formatted from the client record with the current config pattern,
        // so the check holds whatever the pattern or the clock.
        assertTrue(screen.contains("text \"on " + clientRecord("Normal").getFormattedData(ClientConfig.dateFormat()) + "\""), screen);
    }

    @Test
    void pokedexShowsNoDataForAnUncaughtFormAndNoButtonForASpeciesTheDexDoesNotKnow() throws Exception {
        play("world " + Folders.fresh("worlds/nodata"), "join alice", "catch pikachu normal male normal plains");
        String uncaughtForm = game.run("pokedex pikachu alolan");
        // Dave's Pokédex has never seen pikachu, so the following screen has no species entry to
        // attach the button to.
        play("join dave");
        String unknownSpecies = game.run("pokedex pikachu normal");

        assertTrue(uncaughtForm.contains("text \"No catches recorded yet\""), uncaughtForm);
        assertFalse(uncaughtForm.contains("button_info"), uncaughtForm);
        assertFalse(unknownSpecies.contains("button_info"), unknownSpecies);
    }

    /** Drives the Pokédex screen itself: a class of its own, so that it loads after the game applied the mixins. */
    private static final class Pokedex {
        private final PokedexGUI gui = new PokedexGUI();

        Pokedex() {
            gui.open(854, 480);
        }

        /** Selects the form and hovers the info button, which sits at 270,218 on a Pokédex opened at 854x480. */
        String show(String form) {
            gui.select(new PokedexEntry(PIKACHU), new PokedexForm(form));
            class_332 context = new class_332();
            // The mouse sits one pixel inside the info button, so the hover tooltip is drawn;
            // drawn() returns every recorded draw call.
            gui.method_25394(context, 271, 219, 0F);
            return String.join("\n", context.drawn());
        }
    }

    @Test
    void infoButtonMatchesTheFormIgnoringCaseFallsBackToTheStandardFormAndHidesWithoutRecords() throws Exception {
        // Only the Normal form was caught. "NORMAL" must match it despite the case, Galarian has
        // no record and borrows Normal's, and the scanned alolan form shows no button.
        play("world " + Folders.fresh("worlds/forms"), "join alice", "catch pikachu normal male normal plains", "scan pikachu alolan");
        Pokedex pokedex = new Pokedex();

        assertTrue(pokedex.show("NORMAL").contains("First caught by alice"));
        assertTrue(pokedex.show("Galarian").contains("First caught by alice"));
        assertFalse(pokedex.show("alolan").contains("button_info"));
    }

    @Test
    void configScreenSavesAPatternToTheFileAndRefusesAnInvalidOne() throws Exception {
        // The z pattern must be accepted because the preview uses a zoned time. The last accepted
        // pattern is yyyy-MM-dd, so the refused one leaves it in place.
        String zoned = game.run("config yyyy-MM-dd z");
        String saved = game.run("config yyyy-MM-dd");
        String refused = game.run("config yyyy-MM-dd {");

        assertTrue(zoned.contains("tooltip \"Example: ") && zoned.endsWith("Saved\n"), zoned);
        assertTrue(saved.contains("tooltip \"Example: ") && saved.endsWith("Saved\n"), saved);
        assertEquals("yyyy-MM-dd", ClientConfig.dateFormat());
        assertTrue(refused.contains("error \"Invalid pattern: ") && refused.endsWith("Not saved: the screen refused the value\n"), refused);
        // Confirms that the saving runnable wrote the accepted pattern to the config file in the
        // working directory.
        assertTrue(Files.readString(Path.of("config/cobblemon-pokedex-network.json")).contains("\"yyyy-MM-dd\""));
    }
}
