// Stand-in for Minecraft's net.minecraft.core.Registry: ids to entries, both ways.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final String name;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new IdentityHashMap<>();

    public Registry(String name) {
        this.name = name;
    }

    public void register(Identifier id, T value) {
        if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate " + name + " " + id);
        ids.put(value, id);
    }

    @Nullable
    public T getValue(Identifier id) {
        // Unknown ids give null here for every registry, while the game's item and block
        // registries fall back to air.
        return byId.get(id);
    }

    @Nullable
    public Identifier getKey(T value) {
        return ids.get(value);
    }

    public Codec<T> byNameCodec() {
        return Identifier.CODEC.flatXmap(
                id -> byId.containsKey(id) ? DataResult.success(byId.get(id)) : DataResult.error(() -> "Unknown " + name + ": " + id),
                value -> ids.containsKey(value) ? DataResult.success(ids.get(value)) : DataResult.error(() -> "Unregistered " + name));
    }

    public Holder<T> wrapAsHolder(T value) {
        return Holder.direct(value);
    }

    @Override
    public String toString() {
        return name;
    }
}
