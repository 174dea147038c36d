// Stand-in for NeoForge's IPayloadContext: hands work to the main thread.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
    void enqueueWork(Runnable task);
}
