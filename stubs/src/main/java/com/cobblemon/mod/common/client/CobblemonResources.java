// Stand-in for Cobblemon's CobblemonResources: the font ids.
package com.cobblemon.mod.common.client;

import com.cobblemon.mod.common.util.MiscUtilsKt;

import net.minecraft.class_2960;

public final class CobblemonResources {
    public static final CobblemonResources INSTANCE = new CobblemonResources();

    private CobblemonResources() {
    }

    public class_2960 getDEFAULT_LARGE() {
        return MiscUtilsKt.cobblemonResource("default_large");
    }
}
