/*
 * Registers a case reveal sound event under the mod's namespace through a NeoForge deferred
 * register, whose entries are created only once that register is attached to an event bus.
 */
package de.seltatro.cscases.sound;

import de.seltatro.cscases.CSCases;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {
    /**
     * The supplier passed to register runs later, during registry registration, not when this
     * class loads.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, CSCases.MODID);

    /** Case reveal sound. */
    public static final DeferredHolder<SoundEvent, SoundEvent> CASE_REVEAL = SOUNDS.register(
            "case_reveal",
            () -> SoundEvent.createVariableRangeEvent(
                    Identifier.fromNamespaceAndPath(CSCases.MODID, "case_reveal")));

    /**
     * Only static registry entries live here, so instances are never needed.
     */
    private ModSounds() {}

    /** Calling this forces the class, and with it the registrations above, to initialize. */
    public static void load() {
    }
}
