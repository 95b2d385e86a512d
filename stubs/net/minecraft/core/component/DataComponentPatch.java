// Stand-in for Minecraft's net.minecraft.core.component.DataComponentPatch: components keyed by their registered id.
package net.minecraft.core.component;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public record DataComponentPatch(Map<DataComponentType<?>, Object> components) {
    public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());

    @SuppressWarnings("unchecked")
    public static final Codec<DataComponentPatch> CODEC = Codec.of(json -> {
        if (!json.isJsonObject()) return DataResult.error(() -> "Not an object: " + json);
        Map<DataComponentType<?>, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
            // Keys are plain component ids here, so removal entries, which the game writes with a
            // leading exclamation mark, fail as unknown.
            Identifier id = Identifier.tryParse(e.getKey());
            DataComponentType<?> type = id == null ? null : BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(id);
            if (type == null) return DataResult.error(() -> "Unknown component: " + e.getKey());
            DataResult<?> value = type.codec().decode(e.getValue()).mapError(m -> e.getKey() + ": " + m);
            if (value.isError()) return value.map(v -> null);
            out.put(type, value.getOrThrow());
        }
        return DataResult.success(new DataComponentPatch(Map.copyOf(out)));
    }, patch -> {
        JsonObject out = new JsonObject();
        patch.components.forEach((type, value) -> out.add(
                BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(),
                ((Codec<Object>) type.codec()).encode(value).getOrThrow()));
        return DataResult.success(out);
    });
}
