// Stand-in for Cobblemon's loader implementation: gives the running server.
package com.cobblemon.mod.common;

import net.minecraft.server.MinecraftServer;

public interface CobblemonImplementation {
    MinecraftServer server();
}
