/*
 * Holds the index at which the pokedex screen shows its habitats tab.
 */
package com.dalnolor.cobblemonpokedexnetwork;

public class Constants {
    public static final int TAB_HABITATS = 5;
}
