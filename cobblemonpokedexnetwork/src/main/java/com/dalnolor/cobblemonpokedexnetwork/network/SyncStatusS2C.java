/*
 * Carries a single boolean, isDone, as a server-to-client status payload, encoded with one field
 * codec and rebuilt through the record constructor.
 */
package com.dalnolor.cobblemonpokedexnetwork.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SyncStatusS2C(boolean isDone) implements class_8710 {
    public static final class_2960 PAYLOAD_ID = class_2960.method_60655("cobblemon-pokedex-network", "pokedex_sync_status");
    public static final class_8710.class_9154<SyncStatusS2C> ID = new class_8710.class_9154<>(PAYLOAD_ID);

    public static final class_9139<class_9129, SyncStatusS2C> STREAM_CODEC =
            class_9139.method_56434(
                    class_9135.field_48547,
                    SyncStatusS2C::isDone,
                    SyncStatusS2C::new
            );

    /**
     * Returns the shared ID constant, so every payload of this type reports the same key.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
