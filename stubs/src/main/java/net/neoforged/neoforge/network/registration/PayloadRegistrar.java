// Stand-in for NeoForge's PayloadRegistrar: registers a payload type's codec and its client handler.
package net.neoforged.neoforge.network.registration;

import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import standin.Network;

public class PayloadRegistrar {
    /** Server and client run in one process here, so their versions always match. */
    public PayloadRegistrar versioned(String version) {
        return this;
    }

    public <T extends class_8710> PayloadRegistrar playToClient(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec,
                                                               IPayloadHandler<T> handler) {
        Network.registerCodec(type, codec);
        Network.registerReceiver(type, payload -> handler.handle(payload, class_310.method_1551()::execute));
        return this;
    }
}
