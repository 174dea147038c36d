// Stand-in for Minecraft's MinecraftServer: the integrated server of one world folder.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.class_3312;
import net.minecraft.class_5218;

public class MinecraftServer {
    private final Path worldFolder;
    private final class_3312 profileCache = new class_3312();

    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
    }

    /** getWorldPath */
    public Path method_27050(class_5218 resource) {
        // Normalized here; the game keeps ROOT's trailing ".".
        return worldFolder.resolve(resource.relativePath()).normalize();
    }

    public class_3312 method_3793() {
        return profileCache;
    }
}
