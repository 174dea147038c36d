// Stand-in for Minecraft's FastColor (intermediary class_5253) and its ARGB32 (class_5254).
package net.minecraft;

public final class class_5253 {
    private class_5253() {
    }

    public static final class class_5254 {
        private class_5254() {
        }

        public static int method_27764(int alpha, int red, int green, int blue) {
            return alpha << 24 | red << 16 | green << 8 | blue;
        }
    }
}
