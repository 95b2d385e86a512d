// Stand-in for Minecraft's NBT tag net.minecraft.nbt.Tag: here a tag is a JSON tree.
package net.minecraft.nbt;

import com.google.gson.JsonElement;

public record Tag(JsonElement json) {
}
