/*
 * Declares the block entity register, attached to the mod bus in CSCases, and CASE_BLOCK_ENTITY,
 * whose type builds CaseBlockEntity instances and is valid only for ModBlocks.CASE_BLOCK.
 * CaseBlockEntity's constructor reads this holder, so the type must be registered first.
 */
package de.seltatro.cscases.block;

import de.seltatro.cscases.CSCases;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Deferred register for every block entity type the mod registers. */
public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, CSCases.MODID);

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CaseBlockEntity>> CASE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("case_block_entity",
                    () -> new BlockEntityType<>(CaseBlockEntity::new, ModBlocks.CASE_BLOCK.get()));

    private ModBlockEntities() {}
}
