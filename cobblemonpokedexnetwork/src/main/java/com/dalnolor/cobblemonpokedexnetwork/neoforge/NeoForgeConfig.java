/*
 * Declares the client config spec, which holds one date format pattern that is checked by trying
 * to build a DateTimeFormatter from it.
 */
package com.dalnolor.cobblemonpokedexnetwork.neoforge;

import java.time.format.DateTimeFormatter;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class NeoForgeConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.ConfigValue<String> DATE_FORMAT = BUILDER
            .comment("Date format pattern. See the in-game config screen for available symbols.")
            .translation("config.cobblemonpokedexnetwork.date_format")
            .define("dateFormat", "dd.MM.yyyy HH:mm:ss", NeoForgeConfig::isValidDateFormat);

    /**
     * Static fields initialize in order, so the spec must be built after every define call or
     * later entries would be left out.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private NeoForgeConfig() {
    }

    /**
     * Returns false for non-strings and for patterns that ofPattern rejects, such as one ending in
     * an unclosed quote.
     */
    private static boolean isValidDateFormat(Object value) {
        if (value instanceof String pattern) {
            try {
                DateTimeFormatter.ofPattern(pattern);
                return true;
            } catch (IllegalArgumentException ignored) {
                return false;
            }
        }
        return false;
    }
}
