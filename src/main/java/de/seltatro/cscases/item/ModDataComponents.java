/*
 * Declares the deferred register for the mod's data components and the case_id component, which
 * stores an identifier on an item stack.
 */
package de.seltatro.cscases.item;

import de.seltatro.cscases.CSCases;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModDataComponents {
    public static final DeferredRegister.DataComponents COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, CSCases.MODID);

    /**
     * The identifier is saved with the stack through its codec and sent to clients with its stream
     * codec, so the client can read it, for example in the key tooltip.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Identifier>> CASE_ID =
            COMPONENTS.registerComponentType("case_id", b -> b
                    .persistent(Identifier.CODEC)
                    .networkSynchronized(Identifier.STREAM_CODEC));

    private ModDataComponents() {}
}
