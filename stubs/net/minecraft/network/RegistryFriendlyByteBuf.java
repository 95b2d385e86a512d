// Stand-in for Minecraft's net.minecraft.network.RegistryFriendlyByteBuf, a real netty heap buffer.
package net.minecraft.network;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;

public class RegistryFriendlyByteBuf extends UnpooledHeapByteBuf {
    /**
     * Built empty with no registries here, where the game's buffer wraps an existing buffer plus
     * registry access.
     */
    public RegistryFriendlyByteBuf() {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }

    public BlockPos readBlockPos() {
        return BlockPos.STREAM_CODEC.decode(this);
    }

    public void writeBlockPos(BlockPos pos) {
        BlockPos.STREAM_CODEC.encode(this, pos);
    }

    public Identifier readIdentifier() {
        return Identifier.STREAM_CODEC.decode(this);
    }

    public void writeIdentifier(Identifier id) {
        Identifier.STREAM_CODEC.encode(this, id);
    }
}
