// Stand-in for the Minecraft client net.minecraft.client.Minecraft: the player and the screen, no window.
package net.minecraft.client;

import com.mojang.logging.LogUtils;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

import org.slf4j.Logger;

public class Minecraft {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static Minecraft instance;
    private final User user;
    public final Font font = new Font();
    @Nullable
    public LocalPlayer player;
    @Nullable
    public Screen screen;

    public Minecraft(User user) {
        this.user = user;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public User getUser() {
        return user;
    }

    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        // Screens always get a fixed 480 by 270 size here, where the client passes the window's
        // scaled size.
        if (screen != null) screen.init(this, 480, 270);
        LOGGER.info("Screen: {}", screen == null ? "none" : screen.getTitle().getString());
    }
}
