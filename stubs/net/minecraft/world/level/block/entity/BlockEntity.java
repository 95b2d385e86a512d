// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntity, saved as a JSON tree in place of NBT.
package net.minecraft.world.level.block.entity;

import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;

    /**
     * Position and state are dropped, unlike Minecraft, which keeps both.
     */
    protected BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
    }

    protected void saveAdditional(ValueOutput output) {
    }

    protected void loadAdditional(ValueInput input) {
    }

    /**
     * Empty here; Minecraft marks the chunk as needing a save.
     */
    public void setChanged() {
    }

    public final JsonObject saveWithId() {
        ValueOutput output = new ValueOutput();
        output.putString("id", BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type).toString());
        saveAdditional(output);
        return output.json;
    }

    public static BlockEntity loadStatic(BlockPos pos, BlockState state, JsonObject saved) {
        BlockEntity be = BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Identifier.parse(saved.get("id").getAsString())).create(pos, state);
        be.loadAdditional(new ValueInput(saved));
        return be;
    }
}
