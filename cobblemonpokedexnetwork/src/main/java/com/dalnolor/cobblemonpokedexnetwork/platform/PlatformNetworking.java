package com.dalnolor.cobblemonpokedexnetwork.platform;

import java.util.Objects;
import java.util.function.BiConsumer;

import net.minecraft.class_3222;
import net.minecraft.class_8710;

/**
 * Bridges the platform specific S2C packet sender into the common module.
 * The sender is a {@code (player, payload) -> void} function,
 * so common code can use a single type to send packets on any loader platform.
 */
public final class PlatformNetworking {
    /**
     * Null until installSender; a later install replaces the earlier sender.
     */
    private static BiConsumer<class_3222, class_8710> sender;

    private PlatformNetworking() {}

    public static void installSender(BiConsumer<class_3222, class_8710> implementation) {
        sender = Objects.requireNonNull(implementation, "implementation");
    }

    /**
     * Fails fast when common code sends before a loader entry point installed a sender, instead of
     * a NullPointerException.
     */
    public static void sendToPlayer(class_3222 player, class_8710 payload) {
        if (sender == null) {
            throw new IllegalStateException("Platform packet sender was not installed before common initialization");
        }
        sender.accept(player, payload);
    }
}
