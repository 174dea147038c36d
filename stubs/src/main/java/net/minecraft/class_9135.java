// Stand-in for Minecraft's ByteBufCodecs (intermediary class_9135): the basic codecs, with var-length numbers.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;

public interface class_9135 {
    class_9139<ByteBuf, Boolean> field_48547 = class_9139.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    /**
     * A negative int is sign-extended to a long and written as ten bytes. Minecraft's VarInt
     * writes it in five bytes and rejects a VarInt longer than five bytes on reading; this stub
     * does not.
     */
    class_9139<ByteBuf, Integer> field_48550 = class_9139.of((buffer, value) -> writeVarLong(buffer, value), buffer -> (int) readVarLong(buffer));
    class_9139<ByteBuf, Long> field_48551 = class_9139.of(class_9135::writeVarLong, class_9135::readVarLong);
    /**
     * No length limit is checked on either side. Minecraft's string codec rejects strings over its
     * maximum length.
     */
    class_9139<ByteBuf, String> field_48554 = class_9139.of((buffer, text) -> {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        writeVarLong(buffer, bytes.length);
        buffer.writeBytes(bytes);
    }, buffer -> buffer.readCharSequence((int) readVarLong(buffer), StandardCharsets.UTF_8).toString());

    /** list: a size, then each element. */
    static <B extends ByteBuf, V> class_9139.CodecOperation<B, V, List<V>> method_56363() {
        return codec -> class_9139.of((buffer, list) -> {
            writeVarLong(buffer, list.size());
            list.forEach(value -> codec.encode(buffer, value));
        }, buffer -> {
            int size = (int) readVarLong(buffer);
            List<V> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) list.add(codec.decode(buffer));
            return list;
        });
    }

    /** map: a size, then each key and value; decoding fills the map the factory makes. */
    static <B extends ByteBuf, K, V, M extends Map<K, V>> class_9139<B, M> method_56377(IntFunction<? extends M> factory,
                                                                                       class_9139<? super B, K> keyCodec,
                                                                                       class_9139<? super B, V> valueCodec) {
        return class_9139.of((buffer, map) -> {
            writeVarLong(buffer, map.size());
            map.forEach((key, value) -> {
                keyCodec.encode(buffer, key);
                valueCodec.encode(buffer, value);
            });
        }, buffer -> {
            int size = (int) readVarLong(buffer);
            M map = factory.apply(size);
            for (int i = 0; i < size; i++) map.put(keyCodec.decode(buffer), valueCodec.decode(buffer));
            return map;
        });
    }

    static void writeVarLong(ByteBuf buffer, long value) {
        while ((value & ~0x7FL) != 0) {
            buffer.writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buffer.writeByte((int) value);
    }

    static long readVarLong(ByteBuf buffer) {
        long value = 0;
        int shift = 0;
        byte part;
        do {
            part = buffer.readByte();
            value |= (long) (part & 0x7F) << shift;
            shift += 7;
        } while ((part & 0x80) != 0);
        return value;
    }
}
