// Stand-in for Mojang's com.mojang.serialization.MapCodec: one named field of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Objects;
import java.util.function.Function;

public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;
    private final A defaultValue;
    private final boolean optional;

    MapCodec(String name, Codec<A> codec, A defaultValue, boolean optional) {
        this.name = name;
        this.codec = codec;
        this.defaultValue = defaultValue;
        this.optional = optional;
    }

    /**
     * Reads the JSON object directly, where Mojang's MapCodec decodes through DynamicOps and a
     * MapLike.
     */
    public DataResult<A> decode(JsonObject json) {
        if (!json.has(name)) {
            return optional ? DataResult.success(defaultValue) : DataResult.error(() -> "No key " + name + " in " + json);
        }
        return codec.decode(json.get(name)).mapError(e -> name + ": " + e);
    }

    public DataResult<JsonObject> encode(A value, JsonObject into) {
        if (optional && Objects.equals(value, defaultValue)) return DataResult.success(into);
        return codec.encode(value).mapError(e -> name + ": " + e).map(json -> {
            into.add(name, json);
            return into;
        });
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
