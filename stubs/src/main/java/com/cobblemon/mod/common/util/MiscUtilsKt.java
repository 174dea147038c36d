// Stand-in for Cobblemon's MiscUtils: ids in Cobblemon's namespace.
package com.cobblemon.mod.common.util;

import net.minecraft.class_2960;

public final class MiscUtilsKt {
    private MiscUtilsKt() {
    }

    public static class_2960 cobblemonResource(String path) {
        return class_2960.method_60655("cobblemon", path);
    }
}
