// Stand-in for Cloth Config's ConfigBuilder: its screen shows each field with its tooltip and error, and saving
// (refused while a field has an error) calls each field's save consumer, then the saving runnable.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import standin.TextEntryScreen;

public class ConfigBuilder {
    private class_2561 title = class_2561.method_43470("Config");
    private final List<ConfigCategory> categories = new ArrayList<>();
    private Runnable savingRunnable = () -> { };

    private ConfigBuilder() {
    }

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    /** The screen goes back to its parent on close; the stand-in game closes screens itself. */
    public ConfigBuilder setParentScreen(class_437 parent) {
        return this;
    }

    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    public ConfigCategory getOrCreateCategory(class_2561 name) {
        return categories.stream().filter(category -> category.name.getString().equals(name.getString())).findFirst()
                .orElseGet(() -> {
                    ConfigCategory category = new ConfigCategory(name);
                    categories.add(category);
                    return category;
                });
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public class_437 build() {
        return new Screen(title, List.copyOf(categories), savingRunnable);
    }

    private static final class Screen extends class_437 implements TextEntryScreen {
        private final List<ConfigCategory> categories;
        private final Runnable savingRunnable;

        private Screen(class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
            super(title);
            this.categories = categories;
            this.savingRunnable = savingRunnable;
        }

        private List<ConfigEntryBuilder.StringListEntry> entries() {
            return categories.stream().flatMap(category -> category.entries.stream()).toList();
        }

        /** Types into the first field. */
        @Override
        public void type(String text) {
            entries().get(0).value = text;
        }

        @Override
        public boolean save() {
            if (entries().stream().anyMatch(entry -> entry.errorSupplier.apply(entry.value).isPresent())) return false;
            entries().forEach(entry -> entry.saveConsumer.accept(entry.value));
            savingRunnable.run();
            return true;
        }

        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            var pose = context.method_51448();
            pose.record("title \"" + title.getString() + "\"");
            for (ConfigCategory category : categories) {
                pose.record("category \"" + category.name.getString() + "\"");
                for (ConfigEntryBuilder.StringListEntry entry : category.entries) {
                    pose.record("field \"" + entry.fieldName.getString() + "\": [" + entry.value + "] (default " + entry.defaultValue + ")");
                    // Every field's tooltip is recorded on each render here; Cloth Config shows a
                    // tooltip only while the mouse is over its field.
                    entry.tooltipSupplier.apply(entry.value).ifPresent(lines -> {
                        for (class_2561 line : lines) pose.record("  tooltip \"" + line.getString() + "\"");
                    });
                    entry.errorSupplier.apply(entry.value).ifPresent(error -> pose.record("  error \"" + error.getString() + "\""));
                }
            }
        }
    }
}
