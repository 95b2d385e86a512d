// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManager over pack folders that hold data/<namespace>/.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public class ResourceManager {
    private final List<Path> packs;

    public ResourceManager(List<Path> packs) {
        this.packs = packs;
    }

    /**
     * This takes a file suffix instead of Minecraft's identifier filter. It also returns file
     * Paths rather than Resource objects.
     */
    public Map<Identifier, Path> listResources(String directory, String extension) {
        Map<Identifier, Path> out = new LinkedHashMap<>();
        for (Path pack : packs) {
            Path data = pack.resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path ns : namespaces.toList()) {
                    Path dir = ns.resolve(directory);
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> files = Files.walk(dir)) {
                        files.filter(f -> f.toString().endsWith(extension)).forEach(f -> out.put(
                                Identifier.fromNamespaceAndPath(ns.getFileName().toString(),
                                        directory + "/" + dir.relativize(f).toString().replace('\\', '/')), f));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return out;
    }
}
