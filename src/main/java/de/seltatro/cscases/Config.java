package de.seltatro.cscases;

import net.neoforged.neoforge.common.ModConfigSpec;

/** The COMMON config that CSCases registers. It holds no values yet. */
public final class Config {
    public static final ModConfigSpec SPEC = new ModConfigSpec.Builder().build();

    private Config() {}
}
