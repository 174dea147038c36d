/*
 * Adds a habitats tab to the Pokédex screen that shows, for the selected form, each biome's share
 * of the per-biome counts held in ClientNetworkStorage. After setUpTabs builds the tabs, the row
 * is moved left and packed closer, and a new button is appended whose index is remembered. Opening
 * that tab replaces the info element with a HabitatsWidget, and updateTabInfoElement then fills it
 * with percentages. The tab selection arrow drawn in method_25394 is shifted by the same amounts
 * so it stays under the moved buttons.
 */
package com.dalnolor.cobblemonpokedexnetwork.mixin;

import com.cobblemon.mod.common.client.gui.pokedex.PokedexGUI;
import com.cobblemon.mod.common.client.gui.pokedex.ScaledButton;
import com.cobblemon.mod.common.util.MiscUtilsKt;
import com.dalnolor.cobblemonpokedexnetwork.ClientNetworkStorage;
import com.dalnolor.cobblemonpokedexnetwork.client.gui.pokedex.HabitatsWidget;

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
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PokedexGUI.class)
public abstract class PokedexGUIMixin extends class_437 {

    protected PokedexGUIMixin(class_2561 component) {
        super(component);
    }

    /**
     * Gap between tab origins; the arrow's 22.0 step is replaced by it too, so buttons and arrow
     * share one pitch.
     */
    @Unique
    private static final float cpn$tabSpacing = 21.0F;

    /**
     * Distance the whole tab row moves left; both the button base 190.5 and the arrow base 191.5
     * are reduced by it, keeping their 1-pixel offset.
     */
    @Unique
    private static final float cpn$tabRowShift = 8.0F;

    /**
     * Index of the added tab, equal to the button count before it was appended; it stays -1 until
     * setUpTabs has run, so no tab request matches it before then.
     */
    @Unique
    private int cpn$habitatsTabIndex = -1;


    @Unique
    private static final class_2960 cpn$habitatsTabIcon = MiscUtilsKt.cobblemonResource("textures/gui/pokedex/tab_locations.png");

    @Shadow
    public abstract boolean canSelectTab(int tabIndex);

    @Shadow
    public abstract void displaytabInfoElement(int tabIndex, boolean shouldResetScroll);

    @Shadow
    public abstract void updateTabInfoElement();

    @Shadow
    public class_364 tabInfoElement;

    @Shadow
    private int tabInfoIndex;

    @Inject(method = "setUpTabs", at = @At("TAIL"))
    private void cpn$appendHabitatsTab(CallbackInfo ci) {
        var accessor = ((PokedexGUIAccessor) (Object) this );
        var tabButtons = accessor.getTabButtons();

        // The new tab takes the next free index, so with five existing tabs (0 to 4) it becomes
        // tab 5.
        this.cpn$habitatsTabIndex = tabButtons.size();
        var tabIndex = this.cpn$habitatsTabIndex;
        // Origin of a 345 by 207 area centered in field_22789 by field_22790; the same formula is
        // used again when the habitats widget is placed.
        var x = (this.field_22789 - 345) / 2;
        var y = (this.field_22790 - 207) / 2;

        // Shift the existing tabs left and tighten their spacing so the extra tab fits in the row
        for (var index = 0; index < tabButtons.size(); index++) {
            // Button i sits at x + 182.5 + 21 * i; for i = 2 that is x + 224.5, and the int
            // position passed below truncates it to x + 224.
            float buttonX = x + 190.5F - cpn$tabRowShift + index * cpn$tabSpacing;
            var tab = tabButtons.get(index);
            tab.setButtonX(buttonX);
            tab.method_46421((int)buttonX);
        }

        // Placed with the same formula at the next index; the click only opens the tab when
        // canSelectTab allows it, and the lambda captures the index fixed at setup time.
        var habitatsButton = new ScaledButton(x + 190.5F - cpn$tabRowShift + tabIndex * cpn$tabSpacing, y + 181.5F, 16, 16, cpn$habitatsTabIcon, 0.5F, false, (button) -> {
            if (this.canSelectTab(tabIndex)) {
                this.displaytabInfoElement(tabIndex, true);
            }
        });
        // Appended to the shared list so later code that walks the tab buttons, including the
        // re-adding in cpn$displayHabitats, includes it.
        tabButtons.add(habitatsButton);
        this.method_37063(habitatsButton);
    }

    /**
     * 191.5 becomes 183.5, following the 8-pixel leftward shift of the buttons.
     */
    @ModifyConstant(method = "method_25394", constant = @Constant(floatValue = 191.5F))
    private float cpn$centerTabSelectionArrow(float original) {
        return original - cpn$tabRowShift;
    }

    /**
     * The arrow's per-tab step drops from 22 to 21 to match the packed button spacing; the
     * original value is ignored.
     */
    @ModifyConstant(method = "method_25394", constant = @Constant(floatValue = 22.0F))
    private float cpn$tightenTabSelectionArrowSpacing(float original) {
        return cpn$tabSpacing;
    }

    @Inject(method = "displaytabInfoElement", at = @At("TAIL"))
    private void cpn$displayHabitats(int tabIndex, boolean shouldResetScroll, CallbackInfo ci) {
        // Acts only when the habitats tab was requested and the original method left tabInfoIndex
        // on it, so a refused or different tab keeps the element the original method chose.
        if (tabIndex != this.cpn$habitatsTabIndex || this.tabInfoIndex != this.cpn$habitatsTabIndex) {
            return;
        }

        // The old element is removed first so it does not keep drawing alongside the new one.
        if (this.tabInfoElement != null) {
            this.method_37066(this.tabInfoElement);
        }

        var x = (this.field_22789 - 345) / 2;
        var y = (this.field_22790 - 207) / 2;
        // Offsets 189 and 135 are relative to the centered area's origin computed just above.
        this.tabInfoElement = new HabitatsWidget(x + 189, y + 135);

        if (this.tabInfoElement instanceof class_4068 && tabInfoElement instanceof class_6379) {
            this.method_37063(cpn$asRenderable(this.tabInfoElement));
        }

        // Re-add the tab buttons so they are drawn above the new info element
        var tabButtons = ((PokedexGUIAccessor) (Object) this).getTabButtons();
        for (var tabButton : tabButtons) {
            this.method_37066(tabButton);
        }
        for (var tabButton : tabButtons) {
            this.method_37063(tabButton);
        }

        // Loading runs only on a reset, and it goes through updateTabInfoElement so that
        // cpn$loadHabitats fills the new widget.
        if (shouldResetScroll) {
            this.updateTabInfoElement();
        }
    }

    @Inject(method = "updateTabInfoElement", at = @At("TAIL"))
    private void cpn$loadHabitats(CallbackInfo ci) {
        // Only fills data when the habitats tab is active with a HabitatsWidget in place; the
        // pattern binds widget for the writes below.
        if (this.tabInfoIndex != this.cpn$habitatsTabIndex || !(this.tabInfoElement instanceof HabitatsWidget widget)) {
            return;
        }

        var accessor = ((PokedexGUIAccessor) (Object) this );
        var selected = accessor.getSelectedEntry();
        var form = accessor.getSelectedForm();
        // Without a selection, or without stored data for the species and form below, the widget's
        // data is left unchanged.
        if (selected == null || form == null) {
            return;
        }

        // Network data is keyed by species id first, then by the form's display form name.
        var entry = ClientNetworkStorage.INSTANCE.getInfo(selected.getSpeciesId());
        if (entry == null) {
            return;
        }
        var clientNetworkEntry = entry.get(form.getDisplayForm());
        if (clientNetworkEntry == null) {
            return;
        }

        // Convert per-biome counts into percentages of the total
        var total = clientNetworkEntry.biomes().values().stream().mapToInt(Integer::intValue).sum();
        // Counts {a: 3, b: 1} give a total of 4 and map to 75.0 and 25.0; a zero total yields an
        // empty map instead of dividing by zero, and keys stay unique because they come from a
        // map.
        widget.data = total == 0
                ? Map.of()
                : clientNetworkEntry.biomes().entrySet().stream().collect(Collectors.toMap(
                        Map.Entry::getKey,
                        biome -> biome.getValue() * 100.0F / total
        ));

        // Called after data is assigned so the widget rebuilds its entries from the new map.
        widget.setEntries();
    }

    // Unchecked cast so the element can be passed where a renderable listener is expected
    @SuppressWarnings("unchecked")
    @Unique
    private static <T extends class_364 & class_4068> T cpn$asRenderable(class_364 listener) {
        return (T) listener;
    }
}
