// Stand-in for Minecraft's net.minecraft.network.chat.Component; translations come from assets/<namespace>/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;

public final class Component {
    private static final Map<String, String> LANG = new HashMap<>();
    private static final Set<String> LOADED = new HashSet<>();

    private final String text;
    private final boolean translatable;
    @Nullable
    private ChatFormatting style;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public Component withStyle(ChatFormatting style) {
        // A later style replaces the earlier one here, where the game merges formats, so applying
        // two keeps only the last.
        this.style = style;
        return this;
    }

    @Nullable
    public ChatFormatting getStyle() {
        return style;
    }

    public String getString() {
        return translatable ? translate(text) : text;
    }

    @Override
    public String toString() {
        return getString();
    }

    // Keys read <kind>.<namespace>.<name>, so the second part names the lang file to load.
    private static synchronized String translate(String key) {
        String[] parts = key.split("\\.");
        if (parts.length > 1 && LOADED.add(parts[1])) {
            try (InputStream in = Component.class.getResourceAsStream("/assets/" + parts[1] + "/lang/en_us.json")) {
                if (in != null) LANG.putAll(new Gson().<Map<String, String>>fromJson(
                        new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return LANG.getOrDefault(key, key);
    }
}
