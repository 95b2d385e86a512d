package de.seltatro.cscases;

import net.neoforged.neoforge.common.ModConfigSpec;

/** The COMMON config that CSCases registers. It holds no values yet. */
public final class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec SPEC = BUILDER.build();

    private Config() {}
}
