// Stand-in for Mojang's com.mojang.serialization.codecs.RecordCodecBuilder: a record as a JSON object of its fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }

    public interface Function4<A, B, C, D, R> {
        R apply(A a, B b, C c, D d);
    }

    @SuppressWarnings("unchecked")
    public static final class Instance<O> {
        /**
         * Only records of two, three or four fields can be grouped here, where the library's
         * builder takes up to sixteen.
         */
        public <A, B> Group<O, BiFunction<A, B, O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            return new Group<>(f -> v -> f.apply((A) v[0], (B) v[1]), List.of(a, b));
        }

        public <A, B, C> Group<O, Function3<A, B, C, O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
                                                               RecordCodecBuilder<O, C> c) {
            return new Group<>(f -> v -> f.apply((A) v[0], (B) v[1], (C) v[2]), List.of(a, b, c));
        }

        public <A, B, C, D> Group<O, Function4<A, B, C, D, O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
                                                                     RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
            return new Group<>(f -> v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3]), List.of(a, b, c, d));
        }
    }

    public record Group<O, F>(Function<F, Function<Object[], O>> spread, List<RecordCodecBuilder<O, ?>> fields) {
        public Codec<O> apply(Instance<O> instance, F constructor) {
            Function<Object[], O> make = spread.apply(constructor);
            return Codec.of(json -> {
                if (!json.isJsonObject()) return DataResult.error(() -> "Not an object: " + json);
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    DataResult<?> r = fields.get(i).field.decode(json.getAsJsonObject());
                    // Decoding stops at the first field that fails and returns only its error,
                    // where the library decodes every field and joins their errors.
                    if (r.isError()) return r.map(x -> null);
                    values[i] = r.getOrThrow();
                }
                return DataResult.success(make.apply(values));
            }, value -> {
                DataResult<JsonObject> out = DataResult.success(new JsonObject());
                for (RecordCodecBuilder<O, ?> f : fields) out = out.flatMap(obj -> f.encodeInto(value, obj));
                return out.map(obj -> (JsonElement) obj);
            });
        }
    }

    private DataResult<JsonObject> encodeInto(O value, JsonObject obj) {
        return field.encode(getter.apply(value), obj);
    }
}
