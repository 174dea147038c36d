// Stand-in for NeoForge's ModContainer: a mod's registered configs and extension points.
package net.neoforged.fml;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.put(type, spec);
    }

    public <T> void registerExtensionPoint(Class<T> point, T extension) {
        extensions.put(point, extension);
    }

    public String modId() {
        return modId;
    }

    public ModConfigSpec config(ModConfig.Type type) {
        return configs.get(type);
    }

    /**
     * NeoForge's getCustomExtension returns an Optional. This stub gives null for a point with
     * nothing registered.
     */
    public <T> T extension(Class<T> point) {
        return point.cast(extensions.get(point));
    }
}
