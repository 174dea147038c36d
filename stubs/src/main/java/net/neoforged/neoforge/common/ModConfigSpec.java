// Stand-in for NeoForge's ModConfigSpec: defined values that take a new value only when their validator accepts it.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public List<ConfigValue<?>> values() {
        return values;
    }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String translation;

        /** The comment goes into the config file, which the stand-in does not write. */
        public Builder comment(String comment) {
            return this;
        }

        public Builder translation(String key) {
            translation = key;
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            ConfigValue<T> value = new ConfigValue<>(path, translation, defaultValue, validator);
            values.add(value);
            translation = null;
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }

    public static final class ConfigValue<T> {
        private final String path;
        private final String translation;
        private final Predicate<Object> validator;
        private volatile T value;

        private ConfigValue(String path, String translation, T defaultValue, Predicate<Object> validator) {
            this.path = path;
            this.translation = translation;
            this.value = defaultValue;
            this.validator = validator;
        }

        public T get() {
            return value;
        }

        /** False, keeping the old value, when the validator refuses the new one. */
        public boolean set(T newValue) {
            if (!validator.test(newValue)) return false;
            value = newValue;
            return true;
        }

        public String label() {
            return translation != null ? translation : path;
        }
    }
}
