/*
 * Tests ClientConfig's load, save and setter against the JSON file under config in the working
 * directory, in the order set by @Order. ClientConfig's state is static, so each test starts from
 * what the previous one left.
 */
package com.dalnolor.cobblemonpokedexnetwork.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The Fabric config file's rules. Installing a supplier cannot be undone, so that test runs last.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClientConfigTest {
    private static final Path FILE = Path.of("config", "cobblemon-pokedex-network.json");

    @BeforeAll
    static void folder() throws Exception {
        Files.createDirectories(FILE.getParent());
    }

    @Test
    @Order(1)
    void loadTakesTheSavedPatternAndTheDefaultForAnInvalidOne() throws Exception {
        Files.writeString(FILE, "{\"dateFormat\": \"yyyy-MM-dd\"}");
        ClientConfig.load();
        assertEquals("yyyy-MM-dd", ClientConfig.dateFormat());

        // "yyyy {" is not a valid pattern, so load must fall back to the default and rewrite the
        // file with it, as the next lines check.
        Files.writeString(FILE, "{\"dateFormat\": \"yyyy {\"}");
        ClientConfig.load();
        assertEquals(ClientConfig.DEFAULT_DATE_FORMAT, ClientConfig.dateFormat());
        assertEquals(ClientConfig.DEFAULT_DATE_FORMAT, com.google.gson.JsonParser.parseString(Files.readString(FILE))
                .getAsJsonObject().get("dateFormat").getAsString());
    }

    @Test
    @Order(2)
    void anEmptyFileKeepsTheCurrentValues() throws Exception {
        ClientConfig.setDateFormat("HH:mm");
        // An empty file must not reset the value set just before it.
        Files.writeString(FILE, "");
        ClientConfig.load();

        assertEquals("HH:mm", ClientConfig.dateFormat());
    }

    @Test
    @Order(3)
    void anInstalledSupplierMakesLoadSaveAndSetNoOps() throws Exception {
        Files.writeString(FILE, "{\"dateFormat\": \"yyyy\"}");
        // After the supplier is installed, dateFormat() returns its value; "HH" is ignored, save
        // leaves the file untouched and load does not take "yyyy".
        ClientConfig.installDateFormatSupplier(() -> "dd MMMM");
        ClientConfig.setDateFormat("HH");
        ClientConfig.save();
        ClientConfig.load();

        assertEquals("dd MMMM", ClientConfig.dateFormat());
        assertEquals("{\"dateFormat\": \"yyyy\"}", Files.readString(FILE));
    }
}
