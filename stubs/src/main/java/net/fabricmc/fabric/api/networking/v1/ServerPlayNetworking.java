// Stand-in for Fabric API's ServerPlayNetworking: sends a payload to one player.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import standin.Network;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    public static void send(class_3222 player, class_8710 payload) {
        Network.requireLoader("fabric", "net/fabricmc/fabric/api/networking/v1/ServerPlayNetworking");
        Network.send(player, payload);
    }
}
