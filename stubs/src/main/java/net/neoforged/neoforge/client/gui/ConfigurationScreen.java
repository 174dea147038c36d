// Stand-in for NeoForge's ConfigurationScreen: edits the value of the client config spec the mod registered.
package net.neoforged.neoforge.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import standin.TextEntryScreen;

public class ConfigurationScreen extends class_437 implements TextEntryScreen {
    private final ModConfigSpec.ConfigValue<Object> value;
    private String text;
    private String error;

    @SuppressWarnings("unchecked")
    public ConfigurationScreen(ModContainer container, class_437 parent) {
        super(class_2561.method_43470(container.modId() + " configuration"));
        // Only the first value of the client spec is shown. NeoForge's screen lists every config
        // and value the mod registered.
        value = (ModConfigSpec.ConfigValue<Object>) container.config(ModConfig.Type.CLIENT).values().get(0);
        text = String.valueOf(value.get());
    }

    @Override
    public void type(String text) {
        this.text = text;
        error = null;
    }

    @Override
    public boolean save() {
        if (value.set(text)) return true;
        error = "Invalid value, not saved: " + text;
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51448().record("title \"" + title.getString() + "\"");
        context.method_51448().record("field \"" + class_2561.method_43471(value.label()).getString() + "\": [" + text + "] (saved: " + value.get() + ")");
        if (error != null) context.method_51448().record("error \"" + error + "\"");
    }
}
