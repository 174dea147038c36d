/*
 * Builds a Cloth Config screen with one date-format text field bound to ClientConfig. The field
 * starts from ClientConfig.dateFormat(), which is already validated, so a bad stored value appears
 * as the default. While the user types, a tooltip lists the pattern symbols plus a live example or
 * a parse error, and an error supplier flags unparseable patterns. On save the value goes through
 * setDateFormat and is then written with save.
 */
package com.dalnolor.cobblemonpokedexnetwork.fabric.compat;

import com.dalnolor.cobblemonpokedexnetwork.client.ClientConfig;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Builds the Cloth Config screen for this mod.
 */
public final class ClothConfigScreen {
    /**
     * Each key is appended to the tooltip translation prefix, so every entry needs a matching
     * translation. The array order is the order the lines appear in the tooltip.
     */
    private static final String[] TOOLTIP_SYMBOL_KEYS = {
            "yyyy", "MM", "dd", "HH", "hh", "mm", "ss", "SSS", "EEEE", "MMMM", "a",
    };

    private ClothConfigScreen() {}

    public static class_437 build(class_437 parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("cobblemon-pokedex-network.config.title"));

        ConfigCategory general = builder.getOrCreateCategory(
                class_2561.method_43471("cobblemon-pokedex-network.config.client_category"));
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // Both setDateFormat and save return early once installDateFormatSupplier has been called.
        // In that case edits made here neither change nor persist ClientConfig's own value.
        general.addEntry(entryBuilder
                .startStrField(class_2561.method_43471("config.cobblemon-pokedex-network.date_format.title"),
                        ClientConfig.dateFormat())
                .setDefaultValue(ClientConfig.DEFAULT_DATE_FORMAT)
                .setTooltipSupplier(ClothConfigScreen::tooltip)
                .setErrorSupplier(ClothConfigScreen::validationError)
                .setSaveConsumer(ClientConfig::setDateFormat)
                .build());

        // Persist whatever was set (ClientConfig silently falls back to the default for invalid input).
        builder.setSavingRunnable(ClientConfig::save);
        return builder.build();
    }

    /**
     * Rebuilt from the current text; the example uses ZonedDateTime.now(), the type the Pokédex
     * formats, so it changes between calls.
     */
    private static Optional<class_2561[]> tooltip(String pattern) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(class_2561.method_43471("config.cobblemon-pokedex-network.date_format.tooltip.header")
                .method_27692(class_124.field_1054));
        for (String key : TOOLTIP_SYMBOL_KEYS) {
            lines.add(class_2561.method_43471("config.cobblemon-pokedex-network.date_format.tooltip." + key)
                    .method_27692(class_124.field_1080));
        }
        // An empty literal line separates the symbol list from the example or error line.
        lines.add(class_2561.method_43470(""));
        try {
            // When ofPattern rejects the text with IllegalArgumentException, the catch branch
            // shows the exception message in a red error line in place of the example.
            String example = ZonedDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
            lines.add(class_2561.method_43469("config.cobblemon-pokedex-network.date_format.tooltip.example", example)
                    .method_27692(class_124.field_1060));
        } catch (IllegalArgumentException e) {
            lines.add(class_2561.method_43469("config.cobblemon-pokedex-network.date_format.tooltip.error", e.getMessage())
                    .method_27692(class_124.field_1061));
        }
        // The tooltip always returns a present array, so it is shown for any text, valid or not.
        return Optional.of(lines.toArray(class_2561[]::new));
    }

    /**
     * This uses the same ofPattern check as the tooltip, so any text that gets an example there
     * gets no error here. An empty Optional means the text is accepted, and ClientConfig.validated
     * repeats the check when the value is stored.
     */
    private static Optional<class_2561> validationError(String pattern) {
        try {
            DateTimeFormatter.ofPattern(pattern);
            return Optional.empty();
        } catch (IllegalArgumentException e) {
            return Optional.of(class_2561.method_43469("config.cobblemon-pokedex-network.date_format.tooltip.error", e.getMessage()));
        }
    }
}
