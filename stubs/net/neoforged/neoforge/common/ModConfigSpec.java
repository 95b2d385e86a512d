// Stand-in for NeoForge's net.neoforged.neoforge.common.ModConfigSpec, which here holds no values.
package net.neoforged.neoforge.common;

public final class ModConfigSpec {
    private ModConfigSpec() {}

    public static final class Builder {
        public ModConfigSpec build() {
            return new ModConfigSpec();
        }
    }
}
