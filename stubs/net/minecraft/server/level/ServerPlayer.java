// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer; its peer is the client's LocalPlayer.
package net.minecraft.server.level;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;

import org.slf4j.Logger;

public class ServerPlayer extends Player {
    private static final Logger LOGGER = LogUtils.getLogger();
    public final List<Component> messages = new ArrayList<>();
    private int containerCounter;

    public ServerPlayer(String name, ServerLevel level) {
        super(name, level);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        // The message is only kept in messages and logged here. Nothing is sent to a client
        // connection.
        messages.add(message);
        LOGGER.info("{} {} [{}]: {}", overlay ? "Overlay to" : "Chat to", name, message.getStyle(), message.getString());
    }

    public void openMenu(SimpleMenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        if (containerMenu != null) closeContainer();
        // Container ids count up from 1 without wrapping. Minecraft cycles them within 1 to 100.
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        extraData.accept(buf);
        if (peer instanceof LocalPlayer client) {
            client.openMenu(containerMenu.getType(), containerMenu.containerId, buf, provider.getDisplayName());
        }
    }

    public void tick() {
        if (containerMenu != null && !containerMenu.stillValid(this)) closeContainer();
    }

    @Override
    public void closeContainer() {
        containerMenu = null;
        if (peer instanceof LocalPlayer client) client.clientSideCloseContainer();
    }
}
