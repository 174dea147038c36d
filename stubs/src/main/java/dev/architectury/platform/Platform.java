// Stand-in for Architectury API's Platform: the config folder is config/ under the game's folder.
package dev.architectury.platform;

import java.nio.file.Path;

public final class Platform {
    private Platform() {
    }

    public static Path getConfigFolder() {
        return Path.of("config");
    }
}
