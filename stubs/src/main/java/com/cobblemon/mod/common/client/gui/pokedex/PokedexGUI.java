// Stand-in for Cobblemon's Pokédex screen: the selected entry and form, the info panel, the five tabs under it
// with their arrow, and the element the selected tab shows.
package com.cobblemon.mod.common.client.gui.pokedex;

import com.cobblemon.mod.common.api.gui.GuiUtilsKt;
import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.api.pokedex.entry.PokedexEntry;
import com.cobblemon.mod.common.api.pokedex.entry.PokedexForm;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.gui.pokedex.widgets.PokemonInfoWidget;
import com.cobblemon.mod.common.client.render.RenderHelperKt;
import com.cobblemon.mod.common.util.MiscUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;

public class PokedexGUI extends class_437 {
    private static final String[] TABS = {"info", "abilities", "size", "stats", "drops"};
    private static final class_2960 TAB_ARROW = MiscUtilsKt.cobblemonResource("textures/gui/pokedex/select_arrow.png");

    private PokedexEntry selectedEntry;
    private PokedexForm selectedForm;
    private final List<ScaledButton> tabButtons = new ArrayList<>();
    public class_364 tabInfoElement;
    private int tabInfoIndex;
    private PokemonInfoWidget pokemonInfoWidget;

    public PokedexGUI() {
        super(class_2561.method_43470("Pokédex"));
    }

    @Override
    protected void init() {
        var x = (field_22789 - 345) / 2;
        var y = (field_22790 - 207) / 2;
        tabButtons.clear();
        tabInfoElement = null;
        pokemonInfoWidget = method_37063(new PokemonInfoWidget(x + 13, y + 41, form -> {
            selectedForm = form;
            updateTabInfoElement();
            return Unit.INSTANCE;
        }));
        setUpTabs();
        displaytabInfoElement(0, false);
    }

    private void setUpTabs() {
        var x = (field_22789 - 345) / 2;
        var y = (field_22790 - 207) / 2;
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            tabButtons.add(method_37063(new ScaledButton(x + 190.5F + i * 22, y + 181.5F, 16, 16,
                    MiscUtilsKt.cobblemonResource("textures/gui/pokedex/tab_" + TABS[i] + ".png"), 0.5F, false, button -> {
                        if (canSelectTab(index)) displaytabInfoElement(index, true);
                    })));
        }
    }

    /** Selecting an entry shows it in the info panel and refreshes the open tab. */
    public void select(PokedexEntry entry, PokedexForm form) {
        selectedEntry = entry;
        selectedForm = form;
        pokemonInfoWidget.setupButtons(entry, form);
        updateTabInfoElement();
    }

    /** A tab opens only on a species the player has caught. */
    public boolean canSelectTab(int tabIndex) {
        return selectedEntry != null && CobblemonClient.INSTANCE.getClientPokedexData()
                .getKnowledgeForSpecies(selectedEntry.getSpeciesId()) == PokedexEntryProgress.CAUGHT;
    }

    public void displaytabInfoElement(int tabIndex, boolean shouldResetScroll) {
        tabInfoIndex = tabIndex;
        if (tabInfoElement != null) method_37066(tabInfoElement);
        var x = (field_22789 - 345) / 2;
        var y = (field_22790 - 207) / 2;
        tabInfoElement = tabIndex < TABS.length ? method_37063(new TabInfo(x + 180, y + 135, TABS[tabIndex])) : null;
        if (shouldResetScroll) updateTabInfoElement();
    }

    public void updateTabInfoElement() {
        if (tabInfoElement instanceof TabInfo info) info.entry = selectedEntry;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        var x = (field_22789 - 345) / 2;
        var y = (field_22790 - 207) / 2;
        GuiUtilsKt.blitk(context.method_51448(), TAB_ARROW, x + 191.5F + tabInfoIndex * 22.0F, y + 177, 3, 6);
    }

    public List<ScaledButton> tabs() {
        return tabButtons;
    }

    public PokemonInfoWidget infoWidget() {
        return pokemonInfoWidget;
    }

    /** What Cobblemon's own tabs show: here only the tab's name and the entry. */
    private static final class TabInfo implements class_364, class_4068, class_6379 {
        private final int x;
        private final int y;
        private final String tab;
        private PokedexEntry entry;

        private TabInfo(int x, int y, String tab) {
            this.x = x;
            this.y = y;
            this.tab = tab;
        }

        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            RenderHelperKt.drawScaledText(context, class_2561.method_43470("[" + tab + " tab" + (entry == null ? "" : " of " + entry.getSpeciesId()) + "]").method_30937(),
                    x, y, 0.5F, 0.5F, 1, 0xFFFFFF, false, false);
        }
    }
}
