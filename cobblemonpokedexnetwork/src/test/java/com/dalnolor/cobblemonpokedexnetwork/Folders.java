package com.dalnolor.cobblemonpokedexnetwork;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Folders under target/ (the tests' working directory) and files written off the server thread.
 */
final class Folders {
    private Folders() {
    }

    /** An empty folder of that name. */
    static Path fresh(String name) throws IOException {
        Path folder = Path.of(name);
        if (Files.exists(folder)) {
            try (Stream<Path> paths = Files.walk(folder)) {
                for (Path path : paths.sorted(Comparator.reverseOrder()).toList()) Files.delete(path);
            }
        }
        return folder;
    }

    /** The file's text once it holds the expected text, waiting up to five seconds for it. */
    static String awaitText(Path file, String expected) throws IOException, InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (Files.exists(file)) {
                String text = Files.readString(file);
                if (text.contains(expected)) return text;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(file + " never held " + expected);
    }
}
