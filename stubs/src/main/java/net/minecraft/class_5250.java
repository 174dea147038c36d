// Stand-in for Minecraft's MutableComponent (intermediary class_5250). Translation keys resolve from every
// assets/*/lang/en_us.json on the class path, falling back to the key.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public final class class_5250 implements class_2561 {
    private static Map<String, String> language;

    private final String literal;
    private final String key;
    private final Object[] args;
    private final Set<class_124> styles = EnumSet.noneOf(class_124.class);

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** withStyle */
    public class_5250 method_27692(class_124 style) {
        styles.add(style);
        return this;
    }

    /** getVisualOrderText */
    public class_5481 method_30937() {
        String text = getString();
        return () -> text;
    }

    public Set<class_124> styles() {
        return Collections.unmodifiableSet(styles);
    }

    @Override
    public String getString() {
        if (literal != null) return literal;
        String pattern = language().get(key);
        if (pattern == null) return key;
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        }
        try {
            // String.format accepts any Java specifier. Minecraft substitutes only %s and %n$s and
            // keeps the pattern for other specifiers, so a pattern such as "%d" formats here but
            // does not in the game.
            return String.format(pattern, resolved);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    private static synchronized Map<String, String> language() {
        // The files are read once and kept. Only en_us files on the system class path are read,
        // unlike the game, which loads the chosen language and reloads it with resource packs.
        if (language != null) return language;
        language = new HashMap<>();
        try {
            for (URL assets : Collections.list(ClassLoader.getSystemResources("assets"))) {
                if (assets.getProtocol().equals("jar")) {
                    try {
                        FileSystems.newFileSystem(assets.toURI(), Map.of());
                    } catch (FileSystemAlreadyExistsException alreadyOpen) {
                        // opened for an earlier look-up
                    }
                }
                Path folder = Path.of(assets.toURI());
                try (Stream<Path> namespaces = Files.list(folder)) {
                    for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                        try (Reader reader = Files.newBufferedReader(lang)) {
                            language.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the language files", e);
        }
        return language;
    }
}
