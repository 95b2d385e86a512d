// Stand-in for NeoForge's net.neoforged.neoforge.event.AddServerReloadListenersEvent.
package net.neoforged.neoforge.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.neoforged.bus.api.Event;

public class AddServerReloadListenersEvent extends Event {
    private final Map<Identifier, SimpleJsonResourceReloadListener<?>> listeners = new LinkedHashMap<>();

    /**
     * Takes only JSON listeners; NeoForge accepts any PreparableReloadListener.
     */
    public void addListener(Identifier id, SimpleJsonResourceReloadListener<?> listener) {
        listeners.put(id, listener);
    }

    public Map<Identifier, SimpleJsonResourceReloadListener<?>> getListeners() {
        return listeners;
    }
}
