// Stand-in for Minecraft's Minecraft client (intermediary class_310). The stand-in game runs on one thread,
// which is the client's, so work handed to execute runs at once.
package net.minecraft;

import java.util.concurrent.Executor;

public class class_310 implements Executor {
    private static final class_310 INSTANCE = new class_310();

    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    private final class_276 mainRenderTarget = new class_276();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_276 method_1522() {
        return mainRenderTarget;
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
