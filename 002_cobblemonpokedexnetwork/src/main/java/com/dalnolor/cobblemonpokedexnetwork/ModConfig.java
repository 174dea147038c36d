/*
 * Client settings stored through AutoConfig under the name cobblemon-pokedex-network-client;
 * dateFormat is the pattern used for the first-catch date in the info tooltip.
 */
package com.dalnolor.cobblemonpokedexnetwork;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

@Config(name = "cobblemon-pokedex-network-client")
public class ModConfig implements ConfigData {
    public String dateFormat = "dd.MM.yyyy HH:mm:ss";

    public static ModConfig get() {
        return AutoConfig.getConfigHolder(ModConfig.class).getConfig();
    }

}
