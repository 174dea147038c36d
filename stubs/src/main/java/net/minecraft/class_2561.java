// Stand-in for Minecraft's Component (intermediary class_2561): literal or translated text.
package net.minecraft;

public interface class_2561 {
    String getString();

    /** literal */
    static class_5250 method_43470(String text) {
        return new class_5250(text, null);
    }

    /** translatable */
    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    /** translatable, with arguments for its %s */
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }
}
