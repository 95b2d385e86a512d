// Stand-in for Mojang's com.mojang.serialization.Codec, decoding and encoding JSON trees.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = of(
            json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()
                    ? DataResult.success(json.getAsString())
                    : DataResult.error(() -> "Not a string: " + json),
            value -> DataResult.success(new JsonPrimitive(value)));

    DataResult<A> decode(JsonElement json);

    DataResult<JsonElement> encode(A value);

    static <A> Codec<A> of(Function<JsonElement, DataResult<A>> decoder, Function<A, DataResult<JsonElement>> encoder) {
        return new Codec<>() {
            public DataResult<A> decode(JsonElement json) { return decoder.apply(json); }
            public DataResult<JsonElement> encode(A value) { return encoder.apply(value); }
        };
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops.toJson(input));
    }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        return encode(value).map(ops::fromJson);
    }

    static Codec<Integer> intRange(int min, int max) {
        return number(Number::intValue, min, max);
    }

    static Codec<Double> doubleRange(double min, double max) {
        return number(Number::doubleValue, min, max);
    }

    private static <N extends Number & Comparable<N>> Codec<N> number(Function<Number, N> convert, N min, N max) {
        return of(json -> {
            if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isNumber()) {
                return DataResult.error(() -> "Not a number: " + json);
            }
            N n = convert.apply(json.getAsNumber());
            return n.compareTo(min) >= 0 && n.compareTo(max) <= 0
                    ? DataResult.success(n)
                    : DataResult.error(() -> "Value " + n + " outside of range [" + min + ":" + max + "]");
        }, n -> DataResult.success(new JsonPrimitive(n)));
    }

    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return of(json -> {
            DataResult<F> f = first.decode(json);
            if (!f.isError()) return f.map(Either::left);
            DataResult<S> s = second.decode(json);
            if (!s.isError()) return s.map(Either::right);
            StringBuilder both = new StringBuilder();
            f.resultOrPartial(e -> both.append(e).append("; "));
            s.resultOrPartial(both::append);
            return DataResult.error(both::toString);
        }, e -> e.map(first::encode, second::encode));
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                  Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return of(json -> self.decode(json).flatMap(a -> to.apply(a).map(s -> s)),
                s -> from.apply(s).map(a -> (A) a).flatMap(self::encode));
    }

    default Codec<A> validate(Function<A, DataResult<A>> check) {
        return flatXmap(check, check);
    }

    default Codec<List<A>> listOf() {
        // A failing element ends decoding with that element's error alone and no partial list,
        // where the library's list codec goes on through the rest and keeps the elements that did
        // decode.
        return of(json -> {
            if (!json.isJsonArray()) return DataResult.error(() -> "Not a list: " + json);
            List<A> out = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray()) {
                DataResult<A> r = decode(e);
                if (r.isError()) return r.map(a -> null);
                out.add(r.getOrThrow());
            }
            return DataResult.success(List.copyOf(out));
        }, list -> {
            JsonArray out = new JsonArray();
            for (A a : list) {
                DataResult<JsonElement> r = encode(a);
                if (r.isError()) return r;
                out.add(r.getOrThrow());
            }
            return DataResult.success(out);
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this, null, false);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>(name, this, defaultValue, true);
    }
}
