package de.seltatro.cscases.block;

import de.seltatro.cscases.CSCases;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;

/** Every block the mod registers. */
public final class ModBlocks {
    /**
     * One block serves every case. Which case it is lives on its CaseBlockEntity, written by the
     * case_block item when it is placed.
     */
    public static final DeferredBlock<CaseBlock> CASE_BLOCK =
            CSCases.BLOCKS.registerBlock("case_block", CaseBlock::new, BlockBehaviour.Properties::of);

    private ModBlocks() {}

    /**
     * Calling this loads the class, which runs the static registerBlock call; that must happen
     * before the block registry event fires.
     */
    public static void load() { /* classloading triggers registration */ }
}
