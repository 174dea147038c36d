// Stand-in for Cloth Config's ConfigEntryBuilder: builds string fields with a tooltip, an error check and a
// save consumer.
package me.shedaniel.clothconfig2.api;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    ConfigEntryBuilder() {
    }

    public StringFieldBuilder startStrField(class_2561 fieldName, String value) {
        return new StringFieldBuilder(fieldName, value);
    }

    public static final class StringFieldBuilder {
        private final StringListEntry entry;

        private StringFieldBuilder(class_2561 fieldName, String value) {
            entry = new StringListEntry(fieldName, value);
        }

        public StringFieldBuilder setDefaultValue(String defaultValue) {
            entry.defaultValue = defaultValue;
            return this;
        }

        public StringFieldBuilder setTooltipSupplier(Function<String, Optional<class_2561[]>> tooltipSupplier) {
            entry.tooltipSupplier = tooltipSupplier;
            return this;
        }

        public StringFieldBuilder setErrorSupplier(Function<String, Optional<class_2561>> errorSupplier) {
            entry.errorSupplier = errorSupplier;
            return this;
        }

        public StringFieldBuilder setSaveConsumer(Consumer<String> saveConsumer) {
            entry.saveConsumer = saveConsumer;
            return this;
        }

        /**
         * Gives back the one entry it fills in, so setters called after build still change it;
         * Cloth Config makes a new entry on each build.
         */
        public StringListEntry build() {
            return entry;
        }
    }

    /** A text field: its tooltip and error follow the text typed. */
    public static final class StringListEntry {
        final class_2561 fieldName;
        String value;
        String defaultValue;
        Function<String, Optional<class_2561[]>> tooltipSupplier = text -> Optional.empty();
        Function<String, Optional<class_2561>> errorSupplier = text -> Optional.empty();
        Consumer<String> saveConsumer = text -> { };

        private StringListEntry(class_2561 fieldName, String value) {
            this.fieldName = fieldName;
            this.value = value;
        }
    }
}
