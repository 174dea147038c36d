// Stand-in for Minecraft's RegistryFriendlyByteBuf (intermediary class_9129): the buffer a play payload is written to.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.WrappedByteBuf;

public class class_9129 extends WrappedByteBuf {
    public class_9129(ByteBuf buffer) {
        super(buffer);
    }
}
