// Stand-in for Minecraft's net.minecraft.resources.FileToIdConverter.
package net.minecraft.resources;

import java.nio.file.Path;
import java.util.Map;

import net.minecraft.server.packs.resources.ResourceManager;

public final class FileToIdConverter {
    private final String prefix;
    private final String extension;

    private FileToIdConverter(String prefix, String extension) {
        this.prefix = prefix;
        this.extension = extension;
    }

    public static FileToIdConverter json(String directory) {
        return new FileToIdConverter(directory, ".json");
    }

    /**
     * Each match maps to its file Path here, where Minecraft maps it to a Resource.
     */
    public Map<Identifier, Path> listMatchingResources(ResourceManager manager) {
        return manager.listResources(prefix, extension);
    }

    public Identifier fileToId(Identifier file) {
        String path = file.getPath();
        return Identifier.fromNamespaceAndPath(file.getNamespace(),
                path.substring(prefix.length() + 1, path.length() - extension.length()));
    }
}
