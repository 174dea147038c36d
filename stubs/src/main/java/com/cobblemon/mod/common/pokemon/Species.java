// Stand-in for Cobblemon's Species: its id and forms, the first being the standard one.
package com.cobblemon.mod.common.pokemon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;

public class Species {
    public class_2960 resourceIdentifier;
    private final List<FormData> forms = new ArrayList<>(List.of(new FormData("Normal")));

    public Species(class_2960 resourceIdentifier) {
        this.resourceIdentifier = resourceIdentifier;
    }

    public List<FormData> getForms() {
        return forms;
    }

    public FormData getStandardForm() {
        return forms.get(0);
    }
}
