// Stand-in for Mojang's com.mojang.serialization.DynamicOps: codecs here work on JSON trees, and an ops converts its format to and from them.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface DynamicOps<T> {
    JsonElement toJson(T input);

    T fromJson(JsonElement json);
}
