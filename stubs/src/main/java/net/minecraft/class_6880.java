// Stand-in for Minecraft's Holder (intermediary class_6880): a registry entry, with its key when it has one.
package net.minecraft;

import java.util.Optional;

public record class_6880<T>(Optional<class_5321<T>> key) {
    /** unwrapKey */
    public Optional<class_5321<T>> method_40230() {
        return key;
    }
}
