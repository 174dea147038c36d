/*
 * AutoConfig-backed settings for the mod, registered under the mod's id.
 */
package com.dalnolor.cobblemonpokedexnetwork;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

@Config(name = CobblemonPokedexNetwork.MODID)
public class ModConfig implements ConfigData {
    /**
     * A DateTimeFormatter pattern; the default gives day.month.year with 24-hour time.
     */
    public String dateFormat = "dd.MM.yyyy HH:mm:ss";

    public static ModConfig get() {
        return AutoConfig.getConfigHolder(ModConfig.class).getConfig();
    }
}
