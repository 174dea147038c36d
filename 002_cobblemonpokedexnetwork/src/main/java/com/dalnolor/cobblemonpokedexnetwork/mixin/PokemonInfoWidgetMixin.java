/*
 * Adds an info button to the pokedex species panel that, on hover, shows who first caught the
 * selected form and when. onInit creates and registers the button and picks the date pattern.
 * setupInfo runs whenever the panel's buttons are set up and checks ClientNetworkStorage for data
 * on the form. renderInfo draws the button and tooltip after the normal render. clientNetworkEntry
 * is the state shared between setupInfo and renderInfo.
 */
package com.dalnolor.cobblemonpokedexnetwork.mixin;

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.api.pokedex.entry.PokedexEntry;
import com.cobblemon.mod.common.api.pokedex.entry.PokedexForm;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.gui.pokedex.ScaledButton;
import com.cobblemon.mod.common.client.gui.pokedex.widgets.PokemonInfoWidget;
import com.cobblemon.mod.common.pokemon.Species;
import com.dalnolor.cobblemonpokedexnetwork.ClientNetworkEntry;
import com.dalnolor.cobblemonpokedexnetwork.ClientNetworkStorage;
import com.dalnolor.cobblemonpokedexnetwork.CobblemonPokedexNetwork;
import com.dalnolor.cobblemonpokedexnetwork.ModConfig;
import com.dalnolor.cobblemonpokedexnetwork.client.PokedexMultilineTooltip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PokemonInfoWidget.class)
public abstract class PokemonInfoWidgetMixin {
    @Unique
    private ScaledButton infoButton;
    @Unique
    private ClientNetworkEntry clientNetworkEntry;
    @Unique
    private static final class_2960 infoButtonRes = CobblemonPokedexNetwork.id("textures/gui/pokedex/button_info.png");
    @Unique
    String dateFormat;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void onInit(int pX, int pY, Function1<? super PokedexForm, Unit> updateForm, CallbackInfo ci) {
        ParentWidgetInvoker invoker = (ParentWidgetInvoker) this;
        // The click handler is empty; the button only serves as a hover target.
        infoButton = new ScaledButton(pX + 3, pY + 41, 20, 20, infoButtonRes, 0.5f, false, (button) -> {});
        invoker.invokeAddWidget(infoButton);
        // ModConfig relies on AutoConfig, so it is only read when cloth-config is loaded;
        // otherwise the same default pattern is used.
        if (FabricLoader.getInstance().isModLoaded("cloth-config")) {
            dateFormat = ModConfig.get().dateFormat;
        } else {
            dateFormat = "dd.MM.yyyy HH:mm:ss";
        }
    }

    @Inject(method = "setupButtons", at = @At("TAIL"))
    private void setupInfo(PokedexEntry pokedexEntry, PokedexForm pokedexForm, CallbackInfo ci) {
        // Reset first so that a species or form without network data hides the button and drops
        // data left from the previous selection.
        infoButton.field_22764 = false;
        clientNetworkEntry = null;
        Species species = PokemonSpecies.getByIdentifier(pokedexEntry.getSpeciesId());
        if (species == null) return;
        var entry = ClientNetworkStorage.INSTANCE.getInfo(species.resourceIdentifier);
        if (entry == null) return;
        // Matches the form by name, ignoring case, against the display form and falls back to the
        // standard form; the storage is then looked up by that form's name.
        var form = species.getForms().stream().filter(it -> it.getName().equalsIgnoreCase(pokedexForm.getDisplayForm()))
                .findFirst().orElse(species.getStandardForm());
        var clientData = entry.get(form.getName());
        if (clientData == null) return;
        clientNetworkEntry = clientData;
        // The button's flags are only set once every lookup above has succeeded.
        infoButton.field_22764 = true;
        infoButton.field_22763 = true;
    }

    @Inject(method = "method_48579", at = @At("TAIL"))
    private void renderInfo(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        PokemonInfoWidgetAccessor accessor = (PokemonInfoWidgetAccessor) this;
        PokedexEntry current = accessor.getSelectedEntry();
        if (current == null) return;
        // Nothing is drawn for species the player has no pokedex progress on, even when network
        // data exists.
        boolean hasKnowledge = CobblemonClient.INSTANCE.getClientPokedexData().getKnowledgeForSpecies(current.getSpeciesId()) != PokedexEntryProgress.NONE;
        if (!hasKnowledge) return;
        if (clientNetworkEntry == null) return;
        // The button is drawn here by hand after the widget's own rendering, and the tooltip
        // appears only while the cursor is over it. The tooltip's arguments are the first
        // catcher's name and the catch date formatted with dateFormat.
        infoButton.method_25394(context, mouseX, mouseY, delta);
        if (infoButton.isButtonHovered(mouseX, mouseY)) {
            PokedexMultilineTooltip.renderMultilineTooltip(
                    context, class_2561.method_43469(
                            "cobblemon-pokedex-network.gui.caught_info",
                            clientNetworkEntry.firstUserName(),
                            clientNetworkEntry.getFormattedData(dateFormat)
                    ),
                    mouseX,
                    mouseY,
                    delta,
                    10
            );
        }
    }
}
