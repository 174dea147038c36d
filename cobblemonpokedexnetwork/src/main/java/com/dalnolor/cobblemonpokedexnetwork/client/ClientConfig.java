package com.dalnolor.cobblemonpokedexnetwork.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.architectury.platform.Platform;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.format.DateTimeFormatter;
import java.util.Objects;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-side configuration.
 * Stored as JSON in the {@code cobblemon-pokedex-network.json} file of the config folder.
 */
public final class ClientConfig {
    /**
     * Also the fallback for null, unparseable or unreadable patterns, and the value Data starts
     * with.
     */
    public static final String DEFAULT_DATE_FORMAT = "dd.MM.yyyy HH:mm:ss";

    private static final Logger LOGGER = LoggerFactory.getLogger("cobblemon-pokedex-network-config");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = Platform.getConfigFolder().resolve("cobblemon-pokedex-network.json");

    private static Data data = new Data();
    /**
     * Reads ClientConfig.data on every call, so a Data object replaced by load() is seen without
     * reinstalling the supplier.
     */
    private static Supplier<String> dateFormatSupplier = () -> ClientConfig.data.dateFormat;
    private static boolean externalProvider = false;

    private ClientConfig() {}

    /**
     * Lets a GUI config framework take ownership of the date format. Once called, {@link #load()},
     * {@link #save()} and {@link #setDateFormat(String)} become no-ops, so this mod never
     * reads, writes or re-saves its own config file; the supplied value is read on every {@link #dateFormat()} call.
     *
     * @param supplier provider of the current date format
     */
    public static synchronized void installDateFormatSupplier(Supplier<String> supplier) {
        // Calling this again replaces the supplier; the flag is never reset.
        ClientConfig.dateFormatSupplier = Objects.requireNonNull(supplier, "supplier");
        ClientConfig.externalProvider = true;
    }

    public static synchronized void load() {
        if (externalProvider) return;
        try {
            Files.createDirectories(PATH.getParent());
            if (Files.exists(PATH)) {
                try (Reader reader = Files.newBufferedReader(PATH)) {
                    Data loaded = GSON.fromJson(reader, Data.class);
                    // Gson returns null for an empty file; the current values are kept then.
                    if (loaded != null) data = loaded;
                }
            }
            // Re-persist so newly added fields and normalised values appear in the file.
            data.dateFormat = validated(data.dateFormat);
            save();
        } catch (Exception e) {
            LOGGER.error("Failed to load client config {}, using defaults", PATH, e);
            // Any failure in creating the folder, reading or parsing drops everything loaded so
            // far and restarts from defaults.
            data = new Data();
        }
    }

    /**
     * Not synchronized. Validates every read, so a supplier returning null, throwing or giving a
     * bad pattern still yields a usable format.
     */
    public static String dateFormat() {
        try {
            return validated(dateFormatSupplier.get());
        } catch (Exception e) {
            LOGGER.warn("Failed to read date format, falling back to '{}'", DEFAULT_DATE_FORMAT, e);
            return DEFAULT_DATE_FORMAT;
        }
    }

    public static synchronized void setDateFormat(String dateFormat) {
        if (externalProvider) return;
        // Invalid input is stored as the default rather than rejected, and nothing is written
        // until save().
        data.dateFormat = validated(dateFormat);
    }

    public static synchronized void save() {
        if (externalProvider) return;
        try {
            Files.createDirectories(PATH.getParent());
            // Rewrites the whole file from data on every call.
            try (Writer writer = Files.newBufferedWriter(PATH)) {
                GSON.toJson(data, writer);
            }
        } catch (Exception e) {
            LOGGER.error("Failed to save client config {}", PATH, e);
        }
    }

    /**
     * Only checks that the pattern parses; formatting may still fail for a type lacking the
     * pattern's fields.
     */
    private static String validated(String dateFormat) {
        if (dateFormat == null) return DEFAULT_DATE_FORMAT;
        try {
            DateTimeFormatter.ofPattern(dateFormat);
            return dateFormat;
        } catch (IllegalArgumentException e) {
            LOGGER.warn("Invalid date format '{}', falling back to '{}'", dateFormat, DEFAULT_DATE_FORMAT);
            return DEFAULT_DATE_FORMAT;
        }
    }

    private static final class Data {
        /**
         * The field name is the JSON key in the file.
         */
        String dateFormat = DEFAULT_DATE_FORMAT;
    }
}
