package de.seltatro.cscases.data;

import java.util.Collections;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.Identifier;

/**
 * Snapshot of all loaded case definitions. Replaced wholesale on every
 * data reload. Reads coming from another thread are fine because the
 * published map is immutable and swapped via a single volatile write.
 */
public final class CaseRegistry {
    private static volatile Map<Identifier, CaseDefinition> cases = Collections.emptyMap();

    private CaseRegistry() {}

    public static void replaceAll(Map<Identifier, CaseDefinition> next) {
        // Map.copyOf also rejects null keys or values, and its iteration order is unspecified.
        cases = Map.copyOf(next);
    }

    public static @Nullable CaseDefinition get(Identifier id) {
        return cases.get(id);
    }

    public static Map<Identifier, CaseDefinition> all() {
        return cases;
    }
}
