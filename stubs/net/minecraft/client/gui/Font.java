// Stand-in for Minecraft's net.minecraft.client.gui.Font: every glyph 6 px wide.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public int width(Component text) {
        return text.getString().length() * 6;
    }
}
