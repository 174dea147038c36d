// Part of the stand-in game: the 'pokedex' command. A class of its own, loaded only when the command runs: verifying
// the game's class would otherwise load the Pokédex classes before the mod's mixins can apply to them.
package standin;

import com.cobblemon.mod.common.api.pokedex.entry.PokedexEntry;
import com.cobblemon.mod.common.api.pokedex.entry.PokedexForm;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.client.gui.pokedex.PokedexGUI;
import com.cobblemon.mod.common.client.gui.pokedex.ScaledButton;

import java.util.List;

import net.minecraft.class_2960;

final class PokedexScreen {
    private PokedexScreen() {
    }

    /** Opens the Pokédex on the entry, clicks the tab after Cobblemon's own, hovers the info button and prints the screen. */
    static void open(class_2960 id, String form) {
        PokedexGUI gui = new PokedexGUI();
        gui.open(854, 480);
        gui.select(new PokedexEntry(id), new PokedexForm(PokemonSpecies.form(id, form).getName()));
        List<ScaledButton> tabs = gui.tabs();
        ScaledButton lastTab = tabs.get(tabs.size() - 1);
        boolean opened = lastTab.click((int) lastTab.buttonX() + 1, (int) lastTab.buttonY() + 1);
        Game.say("Clicked tab " + tabs.size() + " of " + tabs.size() + (opened ? "" : " (it did not open)"));
        ScaledButton infoButton = gui.infoWidget().children().stream().filter(ScaledButton.class::isInstance)
                .map(ScaledButton.class::cast).reduce((first, second) -> second).orElse(null);
        int mouseX = infoButton == null ? 0 : (int) infoButton.buttonX() + 1;
        int mouseY = infoButton == null ? 0 : (int) infoButton.buttonY() + 1;
        Game.say("Pokédex screen, mouse at " + mouseX + "," + mouseY + ":");
        Game.print(gui, mouseX, mouseY);
    }
}
