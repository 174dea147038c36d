/*
 * Builds a Cloth Config settings screen with one text field for ModConfig's date pattern; closing
 * it goes back to the given parent screen. The field's tooltip lists the pattern symbols from
 * translation keys and previews the current time in the typed pattern. Its error supplier runs the
 * same DateTimeFormatter.ofPattern check, so an invalid pattern blocks saving. Edits reach the
 * ModConfig object only through the save consumer, and the saving runnable then writes
 * AutoConfig's holder to disk.
 */
package com.dalnolor.cobblemonpokedexnetwork.compat;

import com.dalnolor.cobblemonpokedexnetwork.ModConfig;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ClothConfigScreen {
    /**
     * Each key needs a matching "config.cobblemon-pokedex-network.date_format.tooltip.<key>"
     * translation. Array order is the order shown in the tooltip.
     */
    private static final String[] TOOLTIP_SYMBOL_KEYS = {
            "yyyy", "MM", "dd",
            "HH", "hh", "mm", "ss", "SSS",
            "EEEE", "MMMM", "a"
    };

    /**
     * Builds the settings screen that edits ModConfig.dateFormat. Saving goes through AutoConfig,
     * so ModConfig must already be registered there.
     */
    public static class_437 build(class_437 parent) {
        // The save consumer changes this object, but the saving runnable saves whatever
        // AutoConfig's holder holds, so an edit is written only if ModConfig.get() returns that
        // holder's object.
        ModConfig config = ModConfig.get();

        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent);

        ConfigCategory category = builder.getOrCreateCategory(class_2561.method_43471("cobblemon-pokedex-network.config.client_category"));
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // This is the field's reset value: day.month.year, then 24-hour time with seconds.
        String defaultFormat = "dd.MM.yyyy HH:mm:ss";

        category.addEntry(
                entryBuilder.startStrField(
                                class_2561.method_43471("config.cobblemon-pokedex-network.date_format.title"),
                                config.dateFormat
                        )
                        .setDefaultValue(defaultFormat)
                        .setTooltipSupplier(pattern -> {
                            // Called with the field's current text, so the whole list is rebuilt
                            // on each call and the preview follows every keystroke.
                            List<class_2561> lines = new ArrayList<>();

                            // Header
                            lines.add(class_2561.method_43471("config.cobblemon-pokedex-network.date_format.tooltip.header")
                                    .method_27692(class_124.field_1054));

                            // Symbol descriptions
                            for (String key : TOOLTIP_SYMBOL_KEYS) {
                                // Each key is appended to the prefix; a key without a translation
                                // shows as the raw key text in the tooltip.
                                lines.add(class_2561.method_43471("config.cobblemon-pokedex-network.date_format.tooltip." + key)
                                        .method_27692(class_124.field_1080));
                            }

                            // Empty line
                            lines.add(class_2561.method_43470(""));

                            // Live preview & validation
                            try {
                                // Throws IllegalArgumentException for unknown letters or reserved
                                // characters, so a pattern such as "yyyy-MM-dd {" lands in the
                                // catch below.
                                DateTimeFormatter formatter =
                                        DateTimeFormatter.ofPattern(pattern);

                                // A ZonedDateTime carries a zone, so zone letters such as z format
                                // instead of failing, as they would on a value with no zone.
                                String example = ZonedDateTime.now().format(formatter);

                                lines.add(class_2561.method_43469(
                                        "config.cobblemon-pokedex-network.date_format.tooltip.example",
                                        example
                                ).method_27692(class_124.field_1060));

                            } catch (IllegalArgumentException e) {
                                lines.add(class_2561.method_43469(
                                        "config.cobblemon-pokedex-network.date_format.tooltip.error",
                                        e.getMessage()
                                ).method_27692(class_124.field_1061));
                            }

                            // Always present, so the tooltip still shows the symbol list when the
                            // pattern is invalid, with the error as its last line.
                            return Optional.of(lines.toArray(new class_2561[0]));
                        })
                        .setErrorSupplier(pattern -> {
                            // Uses the same validation as the tooltip, so the preview and the
                            // error message agree on which patterns are invalid.
                            try {
                                DateTimeFormatter.ofPattern(pattern);
                                // An empty result lets Cloth accept the text; a present message
                                // makes the screen refuse to save it.
                                return Optional.empty();
                            } catch (IllegalArgumentException e) {
                                return Optional.of(class_2561.method_43469(
                                        "config.cobblemon-pokedex-network.date_format.tooltip.error",
                                        e.getMessage()
                                ));
                            }
                        })
                        .setSaveConsumer(newValue -> config.dateFormat = newValue)
                        .build()
        );

        // Runs when the screen saves, after the entries' save consumers have written their values
        // into config.
        builder.setSavingRunnable(() ->
                AutoConfig.getConfigHolder(ModConfig.class).save()
        );

        return builder.build();
    }

}
