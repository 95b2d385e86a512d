package de.seltatro.cscases.network;

import de.seltatro.cscases.CSCases;
import de.seltatro.cscases.client.screen.CaseOpeningScreen;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server -> Client: "open a case animation now".
 *
 * <p>The {@code reelStacks}/{@code reelTierColors} lists are fully generated
 * server-side — the other positions are rolled independently from the
 * same weighted pool, while {@code rewardIndex} holds the pre-rolled reward.
 */
public record CaseRewardPacket(
    ItemStack rewardStack,
    int tierColor,
    List<ItemStack> reelStacks,
    List<Integer> reelTierColors,
    int rewardIndex
) implements CustomPacketPayload {

    public static final Type<CaseRewardPacket> TYPE =
        new Type<>(Identifier.fromNamespaceAndPath(CSCases.MODID, "case_reward"));

    /**
     * Sends stacks as NBT tags through ItemStack.CODEC, with the registries that components such
     * as enchantments refer to. Any encode or parse failure throws rather than yield a default
     * stack.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STACK_NBT_CODEC =
        ByteBufCodecs.fromCodecWithRegistries(ItemStack.CODEC);

    /**
     * Field order here fixes the wire order. The constructor arguments must match it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CaseRewardPacket> STREAM_CODEC = StreamCodec.composite(
        STACK_NBT_CODEC, CaseRewardPacket::rewardStack,
        ByteBufCodecs.INT, CaseRewardPacket::tierColor,
        STACK_NBT_CODEC.apply(ByteBufCodecs.list()), CaseRewardPacket::reelStacks,
        ByteBufCodecs.INT.apply(ByteBufCodecs.list()), CaseRewardPacket::reelTierColors,
        ByteBufCodecs.INT, CaseRewardPacket::rewardIndex,
        CaseRewardPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(CaseRewardPacket pkt, IPayloadContext ctx) {
        // Deferred to the main thread so the screen is opened outside the network thread.
        ctx.enqueueWork(() -> CaseOpeningScreen.show(pkt));
    }
}
