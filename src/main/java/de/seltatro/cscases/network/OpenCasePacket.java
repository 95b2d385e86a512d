/*
 * Carries a case block position to the server, where handle() checks range, block, case id,
 * definition and key. If every check passes, the key and block are consumed and tier, item and
 * reel are rolled. The reward is stored in RewardQueue before the reel is sent, so the later claim
 * can collect it. Each failed check except range shows a red action-bar message and closes the
 * open menu.
 */
package de.seltatro.cscases.network;

import de.seltatro.cscases.CSCases;
import de.seltatro.cscases.block.CaseBlockEntity;
import de.seltatro.cscases.data.CaseDefinition;
import de.seltatro.cscases.data.CaseRegistry;
import de.seltatro.cscases.data.TierDefinition;
import de.seltatro.cscases.item.ModDataComponents;
import de.seltatro.cscases.loot.CaseRoll;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client → Server: "open the case block at this position".
 *
 * <p>Server re-validates: block still present, proximity OK, the held item
 * carries our {@code ModDataComponents.CASE_ID} matching the block's case,
 * and the definition still exists — then it rolls everything (tier, item,
 * animation reel) and sends the fully-formed reel back to the opener.
 */
public record OpenCasePacket(BlockPos pos) implements CustomPacketPayload {

    public static final Type<OpenCasePacket> TYPE =
        new Type<>(Identifier.fromNamespaceAndPath(CSCases.MODID, "open_case"));

    public static final StreamCodec<RegistryFriendlyByteBuf, OpenCasePacket> STREAM_CODEC = StreamCodec.composite(
        BlockPos.STREAM_CODEC, OpenCasePacket::pos,
        OpenCasePacket::new
    );

    /**
     * Cell count of the animation reel and of the tier-colour list sent with it.
     */
    private static final int REEL_LENGTH = 80;
    /**
     * Must stay below REEL_LENGTH, or the reward is never placed. Here 15 filler cells follow it.
     */
    private static final int REWARD_INDEX = 64;

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void send(BlockPos pos) {
        ClientPacketDistributor.sendToServer(new OpenCasePacket(pos));
    }

    public static void handle(OpenCasePacket pkt, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (!(ctx.player() instanceof ServerPlayer sp)) return;
            BlockPos pos = pkt.pos();
            ServerLevel level = sp.level();

            // Requests from beyond 5 blocks of the block centre (squared distance 25) are dropped
            // silently.
            if (sp.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) > 25) return;

            BlockEntity be = level.getBlockEntity(pos);
            if (!(be instanceof CaseBlockEntity caseBe)) {
                fail(sp, "Case is gone.");
                return;
            }
            Identifier caseId = caseBe.getCaseId();
            if (caseId == null) {
                fail(sp, "Case has no id.");
                return;
            }
            CaseDefinition def = CaseRegistry.get(caseId);
            if (def == null) {
                fail(sp, "Unknown case: " + caseId);
                return;
            }

            // The key must be in the main hand and carry a CASE_ID equal to the block's; an item
            // without the component counts as a wrong key.
            ItemStack handStack = sp.getMainHandItem();
            Identifier keyCaseId = handStack.get(ModDataComponents.CASE_ID.get());
            if (keyCaseId == null || !keyCaseId.equals(caseId)) {
                fail(sp, "Wrong key.");
                return;
            }

            RandomSource random = sp.getRandom();
            // Tier and item are drawn first from the player's RandomSource, then the reel's other
            // cells draw further values from it.
            TierDefinition tier = CaseRoll.rollTier(def, random);
            ItemStack rewardStack = CaseRoll.rollItem(tier, random);
            final var gen = CaseRoll.generateReel(def, rewardStack, tier.color(), REEL_LENGTH, REWARD_INDEX, random);
            // Boxes the colour array for the list codec; index i stays the colour of reel cell i.
            List<Integer> reelTierColors = new ArrayList<>(REEL_LENGTH);
            for (int c : gen.tierColors()) reelTierColors.add(c);

            // Key and block are consumed only after every check passed, so a failed request costs
            // nothing.
            handStack.shrink(1);
            level.removeBlock(pos, false);

            // Queued before the client is told, so the claim sent after the animation finds it;
            // enqueuing again before a claim replaces the pending stack.
            RewardQueue.enqueue(sp, rewardStack);

            sp.closeContainer();
            PacketDistributor.sendToPlayer(sp, new CaseRewardPacket(
                rewardStack,
                tier.color(),
                List.copyOf(gen.items()),
                reelTierColors,
                REWARD_INDEX
            ));
        });
    }

    private static void fail(ServerPlayer sp, String reason) {
        // The true flag shows the text over the hotbar instead of in chat.
        sp.sendSystemMessage(Component.literal(reason).withStyle(ChatFormatting.RED), true);
        sp.closeContainer();
    }
}
