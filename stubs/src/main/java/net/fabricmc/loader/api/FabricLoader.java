// Stand-in for Fabric Loader: knows which mods the game loaded.
package net.fabricmc.loader.api;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Set<String> mods = ConcurrentHashMap.newKeySet();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return mods.contains(id);
    }

    /**
     * Fabric Loader has no addMod; it finds the loaded mods at launch. Here a mod counts as loaded
     * only once it has been added.
     */
    public void addMod(String id) {
        mods.add(id);
    }
}
