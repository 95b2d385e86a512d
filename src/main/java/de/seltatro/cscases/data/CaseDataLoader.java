package de.seltatro.cscases.data;

import de.seltatro.cscases.CSCases;

import java.util.Map;

import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

/**
 * Loads {@code data/<namespace>/cases/*.json} files at resource-reload time
 * and populates {@link CaseRegistry}.
 */
public class CaseDataLoader extends SimpleJsonResourceReloadListener<CaseDefinition> {
    private static final FileToIdConverter LISTER = FileToIdConverter.json("cases");

    public CaseDataLoader() {
        super(CaseDefinition.CODEC, LISTER);
    }

    @Override
    protected void apply(Map<Identifier, CaseDefinition> preparations,
                         ResourceManager manager,
                         ProfilerFiller profiler) {
        // The registry keeps its own immutable copy. Maps file paths to ids, e.g.
        // data/cs_cases/cases/starter_case.json becomes cs_cases:starter_case.
        CaseRegistry.replaceAll(preparations);
        CSCases.LOGGER.info("Loaded {} cases", preparations.size());
    }
}
