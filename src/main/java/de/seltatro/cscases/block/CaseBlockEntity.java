/*
 * Holds an optional case id for a placed case block and keeps it across saves as a string under
 * the key case_id.
 */
package de.seltatro.cscases.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Minimal block entity that remembers which case definition its placed block
 * represents. Set via {@link CaseBlockItem#updateCustomBlockEntityTag}.
 */
public class CaseBlockEntity extends BlockEntity {
    private static final String NBT_CASE_ID = "case_id";

    @Nullable
    private Identifier caseId;

    public CaseBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CASE_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * setChanged marks the entity dirty so the new id is written on the next chunk save.
     */
    public void setCaseId(@Nullable Identifier caseId) {
        this.caseId = caseId;
        setChanged();
    }

    @Nullable
    public Identifier getCaseId() {
        return caseId;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // A null id writes no key, so loading that data leaves caseId at its initial null.
        if (caseId != null) {
            output.putString(NBT_CASE_ID, caseId.toString());
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // tryParse yields null for a malformed string, so a bad saved value loads as no case
        // instead of throwing.
        input.getString(NBT_CASE_ID).ifPresent(s -> this.caseId = Identifier.tryParse(s));
    }
}
