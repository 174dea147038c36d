// Stand-in for Minecraft's Level (intermediary class_1937): knows the biome at each block the game placed one at.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_1937 {
    private final Map<class_2338, class_6880<class_1959>> biomes = new HashMap<>();

    /** getBiome: a biome without a registry key where none was set. */
    public class_6880<class_1959> method_23753(class_2338 position) {
        return biomes.getOrDefault(position, new class_6880<>(Optional.empty()));
    }

    public void setBiome(class_2338 position, class_6880<class_1959> biome) {
        biomes.put(position, biome);
    }
}
