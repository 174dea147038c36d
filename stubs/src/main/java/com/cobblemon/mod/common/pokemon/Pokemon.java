// Stand-in for Cobblemon's Pokemon: species, form, gender and shiny state.
package com.cobblemon.mod.common.pokemon;

public class Pokemon {
    private Species species;
    private FormData form;
    private Gender gender = Gender.GENDERLESS;
    private boolean shiny;

    public Species getSpecies() {
        return species;
    }

    /** A new species starts in its standard form. */
    public void setSpecies(Species species) {
        this.species = species;
        this.form = species.getStandardForm();
    }

    public FormData getForm() {
        return form;
    }

    public void setForm(FormData form) {
        this.form = form;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public boolean getShiny() {
        return shiny;
    }

    public void setShiny(boolean shiny) {
        this.shiny = shiny;
    }
}
