// Stand-in for Cobblemon's Gender: serialized in lower case.
package com.cobblemon.mod.common.pokemon;

import java.util.Locale;

import net.minecraft.class_3542;

public enum Gender implements class_3542 {
    MALE, FEMALE, GENDERLESS;

    @Override
    public String method_15434() {
        return name().toLowerCase(Locale.ROOT);
    }
}
