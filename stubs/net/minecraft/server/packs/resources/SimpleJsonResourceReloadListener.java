// Stand-in for Minecraft's net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.Logger;

public abstract class SimpleJsonResourceReloadListener<T> {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Codec<T> codec;
    private final FileToIdConverter lister;

    protected SimpleJsonResourceReloadListener(Codec<T> codec, FileToIdConverter lister) {
        this.codec = codec;
        this.lister = lister;
    }

    protected Map<Identifier, T> prepare(ResourceManager manager, ProfilerFiller profiler) {
        Map<Identifier, T> out = new HashMap<>();
        lister.listMatchingResources(manager).forEach((file, path) -> {
            Identifier id = lister.fileToId(file);
            try (Reader reader = Files.newBufferedReader(path)) {
                codec.decode(JsonParser.parseReader(reader))
                        .resultOrPartial(e -> LOGGER.error("Couldn't parse data file '{}' from '{}': {}", id, path, e))
                        .ifPresent(value -> out.put(id, value));
            } catch (IOException | JsonParseException e) {
                LOGGER.error("Couldn't parse data file '{}' from '{}': {}", id, path, e.getMessage());
            }
        });
        return out;
    }

    protected abstract void apply(Map<Identifier, T> prepared, ResourceManager manager, ProfilerFiller profiler);

    /**
     * Prepare and apply run back to back on the calling thread here, with an empty profiler.
     * Minecraft runs prepare off the main thread and apply later.
     */
    public final void reload(ResourceManager manager) {
        apply(prepare(manager, ProfilerFiller.EMPTY), manager, ProfilerFiller.EMPTY);
    }
}
