/*
 * Places one case file at data/<namespace>/cases/<name>.json under a pack root, creating folders
 * as needed.
 */
package de.seltatro.cscases;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Writes case files into a datapack folder for the tests. */
final class Packs {
    private Packs() {}

    static Path writeCase(Path pack, String namespace, String name, String json) {
        try {
            Path file = pack.resolve("data/" + namespace + "/cases/" + name + ".json");
            Files.createDirectories(file.getParent());
            Files.writeString(file, json);
            // Returns the pack root, not the file, so the result goes straight into startServer's
            // list.
            return pack;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
