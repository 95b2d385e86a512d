// Stand-in for Minecraft's net.minecraft.world.level.Level: blocks, block entities and dropped items by position, no simulation.
package net.minecraft.world.level;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<ItemStack> drops = new ArrayList<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    /** Null stands for air. */
    @Nullable
    public BlockState getBlockState(BlockPos pos) {
        return blocks.get(pos);
    }

    /**
     * Unlike Minecraft, whose setBlock takes update flags and returns a boolean.
     */
    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity be = entityBlock.newBlockEntity(pos, state);
            if (be != null) blockEntities.put(pos, be);
        }
    }

    /**
     * isMoving is ignored and no fluid is left behind, unlike Minecraft's removeBlock.
     */
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        blockEntities.remove(pos);
        return blocks.remove(pos) != null;
    }

    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void reloadChunk() {
        blockEntities.replaceAll((pos, be) -> {
            JsonObject saved = be.saveWithId();
            return BlockEntity.loadStatic(pos, blocks.get(pos), saved);
        });
    }
}
