// Stand-in for Minecraft's net.minecraft.world.level.storage.ValueOutput.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;

/**
 * Minecraft's ValueOutput is an interface.
 */
public final class ValueOutput {
    public final JsonObject json = new JsonObject();

    public void putString(String key, String value) {
        json.addProperty(key, value);
    }
}
