/*
 * Lets the client ask the server for the reward RewardQueue holds for it, either into the
 * inventory or dropped at the player's feet. The server's handle() removes the pending stack as it
 * reads it, so a second claim finds nothing.
 */
package de.seltatro.cscases.network;

import de.seltatro.cscases.CSCases;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client → Server: hand over whatever was stashed in {@link RewardQueue}
 * for the player.
 */
public record ClaimRewardPacket(boolean dropAtFeet) implements CustomPacketPayload {

    public static final Type<ClaimRewardPacket> TYPE =
        new Type<>(Identifier.fromNamespaceAndPath(CSCases.MODID, "claim_reward"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ClaimRewardPacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.BOOL, ClaimRewardPacket::dropAtFeet,
        ClaimRewardPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void send(boolean dropAtFeet) {
        ClientPacketDistributor.sendToServer(new ClaimRewardPacket(dropAtFeet));
    }

    public static void handle(ClaimRewardPacket pkt, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // Only a server player can own a queue entry; any other sender is ignored.
            if (!(ctx.player() instanceof ServerPlayer sp)) return;
            var stack = RewardQueue.drain(sp);
            // Empty when nothing was queued or it was already claimed, so repeated packets yield
            // no extra items.
            if (stack.isEmpty()) return;
            if (pkt.dropAtFeet) {
                sp.drop(stack, false);
            } else if (!sp.getInventory().add(stack)) {
                sp.drop(stack, false);
            }
        });
    }
}
