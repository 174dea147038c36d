/*
 * Reworks the pokedex screen so it has six tabs, the sixth showing biome habitats. newTabs
 * replaces tab setup with one button per icon, and a click on a selectable tab calls
 * displaytabInfoElement, which customInfo replaces entirely. customInfo sets which tab buttons are
 * active, takes the old info widget off the screen, builds the widget for the new index and, when
 * asked to update, calls updateTabInfoElement. loadHabitats then runs at the end of that update
 * and, for the habitats tab, fills the HabitatsWidget with biome shares from ClientNetworkStorage.
 * tabInfoIndex is the shared state: customInfo writes it, while loadHabitats and handleArrow read
 * it.
 */
package com.dalnolor.cobblemonpokedexnetwork.mixin;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.gui.pokedex.PokedexGUI;
import com.cobblemon.mod.common.client.gui.pokedex.ScaledButton;
import com.cobblemon.mod.common.client.gui.pokedex.widgets.AbilitiesWidget;
import com.cobblemon.mod.common.client.gui.pokedex.widgets.DescriptionWidget;
import com.cobblemon.mod.common.client.gui.pokedex.widgets.DropsScrollingWidget;
import com.cobblemon.mod.common.client.gui.pokedex.widgets.SizeWidget;
import com.cobblemon.mod.common.client.gui.pokedex.widgets.StatsWidget;
import com.cobblemon.mod.common.util.MiscUtilsKt;
import com.dalnolor.cobblemonpokedexnetwork.ClientNetworkStorage;
import com.dalnolor.cobblemonpokedexnetwork.Constants;
import com.dalnolor.cobblemonpokedexnetwork.client.gui.pokedex.HabitatsWidget;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(PokedexGUI.class)
public abstract class PokedexGUIMixin extends class_437 {
    @Shadow
    public abstract boolean canSelectTab(int index);
    @Shadow
    public abstract void displaytabInfoElement(int tabIndex, boolean update);
    @Shadow
    public abstract void updateTabInfoElement();

    /**
     * The currently shown tab widget, which the injections below replace and read.
     */
    @Shadow
    public class_364 tabInfoElement;

    @Shadow
    private int tabInfoIndex;

    protected PokedexGUIMixin(class_2561 component) {
        super(component);
    }

    /**
     * Icons in tab order; the array position is the index passed to displaytabInfoElement, so the
     * last icon belongs to the habitats tab at Constants.TAB_HABITATS.
     */
    @Unique
    private static final class_2960[] tabIcons = {
            MiscUtilsKt.cobblemonResource("textures/gui/pokedex/tab_info.png"),
            MiscUtilsKt.cobblemonResource("textures/gui/pokedex/tab_abilities.png"),
            MiscUtilsKt.cobblemonResource("textures/gui/pokedex/tab_size.png"),
            MiscUtilsKt.cobblemonResource("textures/gui/pokedex/tab_stats.png"),
            MiscUtilsKt.cobblemonResource("textures/gui/pokedex/tab_drops.png"),
            MiscUtilsKt.cobblemonResource("textures/gui/pokedex/tab_locations.png")
    };
    @Unique
    private static final class_2960 tabSelectArrow = MiscUtilsKt.cobblemonResource("textures/gui/pokedex/select_arrow.png");

    @Inject(method = "displaytabInfoElement", at = @At("HEAD"), cancellable = true)
    public void customInfo(int tabIndex, boolean scroll, CallbackInfo ci) {
        PokedexGUIAccessor accessor = (PokedexGUIAccessor) this;
        // Tabs are only enabled when a species is selected and its selected form has been caught;
        // otherwise every tab button is deactivated below.
        var isActiveTab = accessor.getSelectedEntry() != null
                && CobblemonClient.INSTANCE.getClientPokedexData().getCaughtForms(accessor.getSelectedEntry()).contains(accessor.getSelectedForm());
        var statSubIndex = 0;
        List<ScaledButton> tabButtons = accessor.getTabButtons();
        // The size check skips the loop when tabIndex has no button, for example while the list is
        // still empty.
        if (!tabButtons.isEmpty() && tabButtons.size() > tabIndex) {
            for (int index = 0; index < tabButtons.size(); index++) {
                ScaledButton tab = tabButtons.get(index);
                if (isActiveTab) {
                    tab.setWidgetActive(index == tabIndex);
                } else {
                    tab.setWidgetActive(false);
                }
            }
        }
        // tabInfoIndex still holds the previous tab here, so the outgoing widget's own arrow
        // buttons are passed to method_37066 along with the widget further down.
        if (tabInfoIndex == 1 && tabInfoElement instanceof AbilitiesWidget) {
            method_37066(((AbilitiesWidget)tabInfoElement).getLeftButton());
            method_37066(((AbilitiesWidget)tabInfoElement).getRightButton());
        }
        if (tabInfoIndex == 3 && tabInfoElement instanceof StatsWidget statsWidget) {
            // Keeps the stat type the stats tab showed; it is reapplied only if the new tab is
            // also stats, so opening stats from another tab starts at 0.
            statSubIndex = statsWidget.getSelectedStatTypeIndex();
            method_37066(statsWidget.getLeftButton());
            method_37066(statsWidget.getRightButton());
            method_37066(statsWidget.getLeftSubButton());
            method_37066(statsWidget.getRightSubButton());
        }

        // Set before the widget is built so that updateTabInfoElement, and loadHabitats after it,
        // see the new index.
        tabInfoIndex = tabIndex;
        if (tabInfoElement != null) {
            method_37066(tabInfoElement);
        }

        // Centres the 345 by 207 panel: with a screen width of 800, x is (800 - 345) / 2 = 227 by
        // integer division.
        var x = (this.field_22789 - 345) / 2;
        var y = (this.field_22790 - 207) / 2;

        // Drops and habitats sit at x + 189 and the other widgets at x + 180; all share y + 135.
        switch (tabIndex) {
            case 0 -> tabInfoElement = new DescriptionWidget(x + 180, y + 135);
            case 1 -> tabInfoElement = new AbilitiesWidget(x + 180, y + 135);
            case 2 -> tabInfoElement = new SizeWidget(x + 180, y + 135);
            case 3 -> {
                StatsWidget widget = new StatsWidget(x + 180, y + 135);
                widget.setSelectedStatTypeIndex(statSubIndex);
                tabInfoElement = widget;
            }
            case 4 -> tabInfoElement = new DropsScrollingWidget(x + 189, y + 135);
            case 5 -> tabInfoElement = new HabitatsWidget(x + 189, y + 135);
        }
        // Only elements that are both class_4068 and class_6379 go to method_37063; asRenderable
        // supplies the intersection type that call needs.
        if (tabInfoElement instanceof class_4068 && tabInfoElement instanceof class_6379) {
            method_37063(asRenderable(tabInfoElement));
        }
        if (scroll) {
            updateTabInfoElement();
        }
        // Cancelling at HEAD means the original displaytabInfoElement body never runs, so this
        // method fully replaces it.
        ci.cancel();
    }

    // Narrows a plain listener to the renderable type expected when adding a widget
    @SuppressWarnings("unchecked")
    private static <T extends class_364 & class_4068> T asRenderable(class_364 listener) {
        return (T) listener;
    }

    @Inject(method = "setUpTabs", at = @At("HEAD"), cancellable = true)
    private void newTabs(CallbackInfo ci) {
        PokedexGUIAccessor accessor = (PokedexGUIAccessor) this;
        var x = (this.field_22789 - 345) / 2;
        var y = (this.field_22790 - 207) / 2;
        var tabButtons = accessor.getTabButtons();
        // Clearing first keeps repeated calls from adding a second set of buttons.
        if (!tabButtons.isEmpty()) tabButtons.clear();
        for (int i = 0; i < tabIcons.length; i++) {
            // Copied into a final local so each click handler keeps its own tab index. Buttons are
            // 22 apart: with x = 227, tab 0 sits at 417.5 and tab 5 at 527.5.
            final var idx = i;
            tabButtons.add(new ScaledButton((float) (x + 190.5) + i * 22, (float) (y + 181.5), 16, 16, tabIcons[i], 0.5f, false, button -> {
                // A click is ignored unless canSelectTab allows that index; passing true also
                // triggers updateTabInfoElement and thus loadHabitats.
                if(canSelectTab(idx)) {
                    displaytabInfoElement(idx, true);
                }
            }));
        }
        for(ScaledButton tabButton : tabButtons) {
            method_37063(tabButton);
        }
        // Cancelled so the original setUpTabs body is skipped.
        ci.cancel();
    }

    @Inject(method = "updateTabInfoElement", at = @At("TAIL"))
    private void loadHabitats(CallbackInfo ci) {
        // Runs after every updateTabInfoElement but only acts on the habitats tab; a missing
        // species, network entry or form entry leaves the widget as built.
        if (tabInfoIndex != Constants.TAB_HABITATS) return;
        PokedexGUIAccessor accessor = (PokedexGUIAccessor) this;
        var selected = accessor.getSelectedEntry();
        if (selected == null) {
            return;
        }
        var speciesId = selected.getSpeciesId();
        // The species lookup only serves as a guard; the storage is keyed by species id and then
        // by the form's display form.
        var species = PokemonSpecies.getByIdentifier(speciesId);
        if (species == null) return;
        var entry = ClientNetworkStorage.INSTANCE.getInfo(accessor.getSelectedEntry().getSpeciesId());
        if (entry == null) return;
        var form = accessor.getSelectedForm();
        var clientNetworkEntry = entry.get(form.getDisplayForm());
        if (clientNetworkEntry == null) return;
        // tabInfoIndex 5 is set in customInfo, which builds a HabitatsWidget for that index.
        var widget = (HabitatsWidget) tabInfoElement;
        // Sums all biome counts. For example, plains 3 and forest 1 give a total of 4, so the
        // shares become 75.0 and 25.0. A zero total yields an empty map instead of NaN shares from
        // 0/0.
        var total = clientNetworkEntry.biomes().values()
                .stream()
                .mapToInt(Integer::intValue)
                .sum();
        // Share of each biome in percent
        widget.data = total == 0
                ? Map.of()
                : clientNetworkEntry.biomes()
                .entrySet()
                .stream()
                .collect(
                        Collectors.toMap(
                                Map.Entry::getKey,
                                e -> e.getValue() * 100f / total
                        )
                );
        widget.setEntries();
    }

    // Places the selection arrow under the currently selected tab
    @ModifyArgs(
            method = "method_25394",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/cobblemon/mod/common/api/gui/GuiUtilsKt;blitk$default(Lnet/minecraft/class_4587;Lnet/minecraft/class_2960;Ljava/lang/Number;Ljava/lang/Number;Ljava/lang/Number;Ljava/lang/Number;Ljava/lang/Number;Ljava/lang/Number;Ljava/lang/Number;Ljava/lang/Number;Ljava/lang/Number;Ljava/lang/Number;Ljava/lang/Number;Ljava/lang/Number;Ljava/lang/Number;ZFILjava/lang/Object;)V",
                    ordinal = 5
            ))
    private void handleArrow(Args args) {
        // The x is divided by 0.5, matching the half scale the tab buttons use: with x = 227 and
        // tab 5 selected, (227 + 191.5 + 110) / 0.5 = 1057, one unit right of that button. ordinal
        // 5 picks the sixth matching blitk call, and argument 2 is replaced.
        var x = (this.field_22789 - 345) / 2;
        args.set(2, (x + 191.5 + 22 * tabInfoIndex) / 0.5);
    }
}
