/*
 * Carries one Pokédex entry for a single species and form, unlike the batched map payload. ID ties
 * the record to its codec, and method_56479 returns that same ID for every instance.
 */
package com.dalnolor.cobblemonpokedexnetwork.network;

import com.dalnolor.cobblemonpokedexnetwork.ClientNetworkEntry;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PokedexSingleDataS2C(
        String speciesId,
        String form,
        ClientNetworkEntry entry
) implements class_8710 {
    /**
     * Built from a fixed namespace and the path pokedex_single_data, so it stays distinct from the
     * chunk and sync-status keys.
     */
    public static final class_2960 PAYLOAD_ID = class_2960.method_60655("cobblemon-pokedex-network", "pokedex_single_data");
    public static final class_8710.class_9154<PokedexSingleDataS2C> ID = new class_8710.class_9154<>(PAYLOAD_ID);

    /**
     * Species id, form, then entry are written and read in this order. Reordering or changing a codec
     * breaks decoding unless both sides change together.
     */
    public static final class_9139<class_9129, PokedexSingleDataS2C> STREAM_CODEC =
            class_9139.method_56436(
                    class_9135.field_48554,
                    PokedexSingleDataS2C::speciesId,
                    class_9135.field_48554,
                    PokedexSingleDataS2C::form,
                    ClientNetworkEntry.STREAM_CODEC,
                    PokedexSingleDataS2C::entry,
                    PokedexSingleDataS2C::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
