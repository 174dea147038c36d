// Stand-in for Minecraft's PoseStack (intermediary class_4587): a stack of translations; draws made with it
// are recorded in the GuiGraphics it belongs to.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class class_4587 {
    private final Deque<double[]> stack = new ArrayDeque<>(List.of(new double[3]));
    private final List<String> drawn;

    class_4587(List<String> drawn) {
        this.drawn = drawn;
    }

    /** pushPose */
    public void method_22903() {
        stack.push(stack.peek().clone());
    }

    /** popPose: popping the last pose is an error, as in the game. */
    public void method_22909() {
        if (stack.size() == 1) throw new IllegalStateException("Pose stack is empty");
        stack.pop();
    }

    public void method_22904(double x, double y, double z) {
        double[] top = stack.peek();
        top[0] += x;
        top[1] += y;
        top[2] += z;
    }

    public void method_46416(float x, float y, float z) {
        method_22904(x, y, z);
    }

    public void record(String line) {
        drawn.add(line);
    }
}
