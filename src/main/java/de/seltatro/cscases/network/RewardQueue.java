package de.seltatro.cscases.network;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Holds a pending case reward on the server while the client animation plays.
 * Cleared when the player sends {@code ClaimRewardPacket}.
 */
public final class RewardQueue {
    /**
     * Keyed by player UUID, so each player has at most one pending reward.
     */
    private static final ConcurrentHashMap<UUID, ItemStack> PENDING = new ConcurrentHashMap<>();

    private RewardQueue() {}

    public static void enqueue(ServerPlayer sp, ItemStack stack) {
        // A second enqueue before a drain replaces the earlier stack. The stored copy is
        // independent of the caller's.
        PENDING.put(sp.getUUID(), stack.copy());
    }

    /** Returns the stored stack (or empty) and forgets it. */
    public static ItemStack drain(ServerPlayer sp) {
        ItemStack s = PENDING.remove(sp.getUUID());
        return s == null ? ItemStack.EMPTY : s;
    }
}
