// Part of the stand-in host: the play connection of the integrated server and its client in one process. A payload
// is encoded with the codec registered for its id, decoded again, and the copy handed to the client's receiver.
package standin;

import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class Network {
    private static final Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> CODECS = new ConcurrentHashMap<>();
    private static final Map<class_2960, Consumer<class_8710>> RECEIVERS = new ConcurrentHashMap<>();
    /** The player whose client runs in this process; other players' clients are elsewhere. */
    static volatile class_3222 clientPlayer;
    /** "fabric" or "neoforge": the loader the game runs; the other one's API is not installed. */
    static String loader;

    private Network() {
    }

    public static <T extends class_8710> void registerCodec(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec) {
        if (CODECS.putIfAbsent(type.id(), codec) != null) {
            throw new IllegalArgumentException("Packet type " + type.id() + " is already registered");
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> boolean registerReceiver(class_8710.class_9154<T> type, Consumer<T> receiver) {
        return RECEIVERS.putIfAbsent(type.id(), (Consumer<class_8710>) receiver) == null;
    }

    /** Fails as the missing class would when a mod calls the API of a loader the game does not run. */
    public static void requireLoader(String name, String apiClass) {
        if (!name.equals(loader)) throw new NoClassDefFoundError(apiClass + " (" + name + " is not installed; the game runs " + loader + ")");
    }

    @SuppressWarnings("unchecked")
    public static void send(class_3222 player, class_8710 payload) {
        class_2960 id = payload.method_56479().id();
        var codec = (class_9139<class_9129, class_8710>) CODECS.get(id);
        if (codec == null) throw new IllegalStateException("Packet type " + id + " is not registered");
        class_9129 buffer = new class_9129(Unpooled.buffer());
        codec.encode(buffer, payload);
        Game.say("[network] " + id.method_12832() + " (" + buffer.readableBytes() + " bytes) to " + player.profile().getName());
        class_8710 received = codec.decode(buffer);
        if (player != clientPlayer) return;
        Consumer<class_8710> receiver = RECEIVERS.get(id);
        if (receiver == null) throw new IllegalStateException("The client has no receiver for " + id);
        receiver.accept(received);
    }
}
