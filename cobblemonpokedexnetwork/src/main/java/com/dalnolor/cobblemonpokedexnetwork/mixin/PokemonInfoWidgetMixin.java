/*
 * Adds an info button to the Pokédex info widget that, when hovered, shows a tooltip with the
 * first user name and formatted data of the selected form's network entry. The button is built and
 * attached in the constructor, armed in setupButtons only when ClientNetworkStorage holds data for
 * the species and resolved form, and drawn after the widget's own rendering in method_48579.
 * clientNetworkEntry is the state shared between setup and rendering; it is reset on each setup so
 * data from a previously shown species is not reused.
 */
package com.dalnolor.cobblemonpokedexnetwork.mixin;

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.api.pokedex.entry.PokedexEntry;
import com.cobblemon.mod.common.api.pokedex.entry.PokedexForm;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.gui.pokedex.ScaledButton;
import com.cobblemon.mod.common.client.gui.pokedex.widgets.PokemonInfoWidget;
import com.dalnolor.cobblemonpokedexnetwork.ClientNetworkEntry;
import com.dalnolor.cobblemonpokedexnetwork.ClientNetworkStorage;
import com.dalnolor.cobblemonpokedexnetwork.CobblemonPokedexNetwork;
import com.dalnolor.cobblemonpokedexnetwork.client.ClientConfig;
import com.dalnolor.cobblemonpokedexnetwork.client.PokedexMultilineTooltip;

import kotlin.jvm.functions.Function1;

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
    /**
     * Attached as a child once in the constructor; its flags are reset on every setup.
     */
    @Unique
    private ScaledButton infoButton;

    /**
     * Data for the shown form, or null when none was found; null suppresses both button and
     * tooltip in renderInfo.
     */
    @Unique
    private ClientNetworkEntry clientNetworkEntry;

    @Unique
    private static final class_2960 infoButtonRes = CobblemonPokedexNetwork.id("textures/gui/pokedex/button_info.png");

    @Inject(method = "<init>", at = @At("TAIL"))
    private void onInit(int x, int y, Function1 updateForm, CallbackInfo ci) {
        // Positioned at (x + 3, y + 41) relative to the widget; its click action does nothing, so
        // it acts only as a hover target for the tooltip.
        infoButton = new ScaledButton(3 + x, 41 + y, 20, 20, infoButtonRes, 0.5F, false, (w) -> {});
        ((ParentWidgetInvoker) this).invokeAddWidget(infoButton);
        // The configured format, set by the config screen of either loader
        dateFormat = ClientConfig.dateFormat();
    }

    /**
     * Read once per widget, so a format changed later only applies to widgets built after the
     * change.
     */
    @Unique
    String dateFormat;

    @Inject(method = "setupButtons", at = @At("TAIL"))
    private void setupInfo(PokedexEntry pokedexEntry, PokedexForm pokedexForm, CallbackInfo ci) {
        // Cleared before any lookup so every early return below leaves the button in its cleared
        // state and the entry null.
        infoButton.field_22764 = false;
        clientNetworkEntry = null;

        var species = PokemonSpecies.getByIdentifier(pokedexEntry.getSpeciesId());
        if (species == null) {
            return;
        }

        var entry = ClientNetworkStorage.INSTANCE.getInfo(species.resourceIdentifier);
        if (entry == null) {
            return;
        }

        // The Pokédex form is matched to a species form by name ignoring case; an unmatched name
        // falls back to the standard form's name as the lookup key.
        var form = species.getForms().stream()
                .filter(it -> it.getName().equalsIgnoreCase(pokedexForm.getDisplayForm()))
                .findFirst()
                .orElse(species.getStandardForm());

        var clientData = entry.get(form.getName());
        if (clientData == null) {
            return;
        }
        clientNetworkEntry = clientData;

        // Both flags are set only after data for the form has been found.
        infoButton.field_22764 = true;
        infoButton.field_22763 = true;
    }

    @Inject(method = "method_48579", at = @At("TAIL"))
    private void renderInfo(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        var current = ((PokemonInfoWidgetAccessor) this).getSelectedEntry();

        if (current == null) {
            return;
        }

        // Any progress other than UNREGISTERED counts, so the button appears once the species is
        // registered at any level.
        boolean hasKnowledge = CobblemonClient.INSTANCE.getClientPokedexData().getKnowledgeForSpecies(current.getSpeciesId()) != PokedexEntryProgress.UNREGISTERED;

        // The button is drawn by this call only when both knowledge and data are present.
        if (hasKnowledge && clientNetworkEntry != null) {
            infoButton.method_25394(context, mouseX, mouseY, delta);
            if (infoButton.isButtonHovered(mouseX, mouseY)) {
                // The tooltip uses dateFormat, read from ClientConfig in the constructor.
                PokedexMultilineTooltip.renderMultilineTooltip(context, class_2561.method_43469("cobblemon-pokedex-network.gui.caught_info", clientNetworkEntry.firstUserName(), clientNetworkEntry.getFormattedData(dateFormat)), mouseX, mouseY, delta, 10);
            }
        }
    }
}
