// Stand-in for Minecraft's GUI renderer net.minecraft.client.gui.GuiGraphicsExtractor: records what is drawn, after the pose, instead of drawing it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    public record Drawn(String kind, String text, int x, int y, int color) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    @Nullable
    public List<Component> tooltip;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(8);

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record("fill", (x2 - x1) + "x" + (y2 - y1), x1, y1, color);
    }

    public void outline(int x, int y, int width, int height, int color) {
        record("outline", width + "x" + height, x, y, color);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        record("text", text, x, y, color);
    }

    public void item(ItemStack stack, int x, int y) {
        record("item", stack.toString(), x, y, 0);
    }

    /**
     * Font and mouse position are ignored here, and only the stack's lines are kept, where the
     * game draws the tooltip at the mouse next frame.
     */
    public void setTooltipForNextFrame(Font font, ItemStack stack, int mouseX, int mouseY) {
        tooltip = stack.getTooltipLines();
    }

    private void record(String kind, String text, int x, int y, int color) {
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        drawn.add(new Drawn(kind, text, Math.round(at.x), Math.round(at.y), color));
    }
}
