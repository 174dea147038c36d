// Stand-in for Cobblemon's PlatformEvents: server start and stop, and logins (record components are named after the
// getters the mod calls).
package com.cobblemon.mod.common.platform.events;

import com.cobblemon.mod.common.api.reactive.EventObservable;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class PlatformEvents {
    public static final EventObservable<ServerStarting> SERVER_STARTING = new EventObservable<>();
    public static final EventObservable<ServerStopped> SERVER_STOPPED = new EventObservable<>();
    public static final EventObservable<PlayerLogin> SERVER_PLAYER_LOGIN = new EventObservable<>();
    public static final EventObservable<PlayerLogin> CLIENT_PLAYER_LOGIN = new EventObservable<>();

    private PlatformEvents() {
    }

    public record ServerStarting(MinecraftServer getServer) {
    }

    public record ServerStopped(MinecraftServer getServer) {
    }

    public record PlayerLogin(class_3222 getPlayer) {
    }
}
