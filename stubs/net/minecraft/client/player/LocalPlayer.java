// Stand-in for Minecraft's client player net.minecraft.client.player.LocalPlayer; its peer is the ServerPlayer.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class LocalPlayer extends Player {
    public final List<Identifier> playedSounds = new ArrayList<>();

    public LocalPlayer(String name, Level level) {
        super(name, level);
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // Sounds are only recorded by id here, never played.
        playedSounds.add(sound.location());
    }

    public void openMenu(MenuType<?> type, int containerId, RegistryFriendlyByteBuf extraData, Component title) {
        containerMenu = type.create(containerId, getInventory(), extraData);
        Minecraft.getInstance().setScreen(RegisterMenuScreensEvent.createScreen(containerMenu, getInventory(), title));
    }

    @Override
    public void closeContainer() {
        // The server side's menu is cleared directly here, where the game sends a close packet to
        // the server.
        if (peer != null) peer.containerMenu = null;
        clientSideCloseContainer();
    }

    public void clientSideCloseContainer() {
        containerMenu = null;
        Minecraft.getInstance().setScreen(null);
    }
}
