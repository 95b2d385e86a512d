// Stand-in for Minecraft's net.minecraft.nbt.NbtOps.
package net.minecraft.nbt;

import com.google.gson.JsonElement;
import com.mojang.serialization.DynamicOps;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    public JsonElement toJson(Tag tag) {
        return tag.json();
    }

    public Tag fromJson(JsonElement json) {
        return new Tag(json);
    }
}
