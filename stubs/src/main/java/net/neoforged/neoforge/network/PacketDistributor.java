// Stand-in for NeoForge's PacketDistributor: sends a payload to one player.
package net.neoforged.neoforge.network;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import standin.Network;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToPlayer(class_3222 player, class_8710 payload) {
        Network.requireLoader("neoforge", "net/neoforged/neoforge/network/PacketDistributor");
        Network.send(player, payload);
    }
}
