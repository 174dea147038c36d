// Stand-in for AutoConfig: registered config classes, each loaded through its serializer and saved through it.
package me.shedaniel.autoconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

public final class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new ConcurrentHashMap<>();

    private AutoConfig() {
    }

    public static <T extends ConfigData> void register(Class<T> configClass, BiFunction<Config, Class<T>, GsonConfigSerializer<T>> serializerFactory) {
        GsonConfigSerializer<T> serializer = serializerFactory.apply(configClass.getAnnotation(Config.class), configClass);
        // Registering a class twice replaces its holder here; AutoConfig throws instead.
        HOLDERS.put(configClass, new ConfigHolder<>(serializer, serializer.deserialize()));
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        ConfigHolder<T> holder = (ConfigHolder<T>) HOLDERS.get(configClass);
        if (holder == null) throw new IllegalStateException("Config " + configClass.getName() + " has not been registered");
        return holder;
    }

    public static final class ConfigHolder<T extends ConfigData> {
        private final GsonConfigSerializer<T> serializer;
        private final T config;

        private ConfigHolder(GsonConfigSerializer<T> serializer, T config) {
            this.serializer = serializer;
            this.config = config;
        }

        public T getConfig() {
            return config;
        }

        public void save() {
            serializer.serialize(config);
        }
    }
}
