/*
 * Holds TAB_HABITATS, a fixed tab index of six.
 */
package com.dalnolor.cobblemonpokedexnetwork;

public class Constants {
    public static final int TAB_HABITATS = 6;
}
