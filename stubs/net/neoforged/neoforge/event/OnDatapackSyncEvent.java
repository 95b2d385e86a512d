// Stand-in for NeoForge's net.neoforged.neoforge.event.OnDatapackSyncEvent.
package net.neoforged.neoforge.event;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

/**
 * Lacks getPlayer, which NeoForge returns null for full syncs.
 */
public class OnDatapackSyncEvent extends Event {
    private final List<ServerPlayer> relevantPlayers;

    public OnDatapackSyncEvent(List<ServerPlayer> relevantPlayers) {
        this.relevantPlayers = relevantPlayers;
    }

    public Stream<ServerPlayer> getRelevantPlayers() {
        return relevantPlayers.stream();
    }
}
