// Stand-in for Minecraft's Font (intermediary class_327): 6 px a character, 7 in bold.
package net.minecraft;

public class class_327 {
    public int method_27525(class_5250 text) {
        return text.getString().length() * (text.styles().contains(class_124.field_1067) ? 7 : 6);
    }
}
