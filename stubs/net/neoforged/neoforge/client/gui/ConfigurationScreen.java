// Stand-in for NeoForge's generated config screen net.neoforged.neoforge.client.gui.ConfigurationScreen: one line per registered config.
package net.neoforged.neoforge.client.gui;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;
    @Nullable
    private final Screen parent;

    public ConfigurationScreen(ModContainer mod, @Nullable Screen parent) {
        super(Component.literal(mod.getModId() + " configuration"));
        this.mod = mod;
        this.parent = parent;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.text(font, title, 8, 8, 0xFFFFFFFF, true);
        int y = 24;
        // Lists only each config's type and file name; NeoForge's screen lets the player edit the
        // values.
        for (var type : mod.getConfigs().keySet()) {
            graphics.text(font, type + " settings (" + mod.configFileName(type) + ")", 8, y, 0xFFFFFFFF, true);
            y += 12;
        }
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }
}
