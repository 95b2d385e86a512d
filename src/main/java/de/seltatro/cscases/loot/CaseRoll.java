package de.seltatro.cscases.loot;

import de.seltatro.cscases.data.CaseDefinition;
import de.seltatro.cscases.data.StackTemplate;
import de.seltatro.cscases.data.TierDefinition;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

/**
 * Picks a tier from a case by weight, then a random item from that tier.
 */
public final class CaseRoll {
    private CaseRoll() {}

    /**
     * Draws r in [0, total) and returns the first tier whose running weight sum exceeds it. With
     * weights 70, 25 and 5, r = 72.3 passes 70 and stops at 95, so the second tier wins.
     */
    public static TierDefinition rollTier(CaseDefinition def, RandomSource random) {
        double total = def.totalWeight();
        double r = random.nextDouble() * total;
        double cumulative = 0;
        for (TierDefinition t : def.tiers()) {
            cumulative += t.weight();
            if (r < cumulative) return t;
        }
        // Reached only if the running sum never exceeds r, for example through rounding. The last
        // tier then wins.
        return def.tiers().getLast();
    }

    public static ItemStack rollItem(TierDefinition tier, RandomSource random) {
        List<StackTemplate> items = tier.items();
        // Each item in the tier is equally likely. The tier must hold at least one item.
        return items.get(random.nextInt(items.size())).toStack();
    }

    /**
     * tierColors is parallel to items: index i colours cell i.
     */
    public record GeneratedReel(List<ItemStack> items, int[] tierColors) {}

    /**
     * Generate a {@code length}-cell reel where the winning item is placed at
     * {@code rewardIndex}. Every other cell is rolled independently from the
     * same tier odds.
     */
    public static GeneratedReel generateReel(CaseDefinition def, ItemStack rewardStack, int rewardTierColor, int length, int rewardIndex, RandomSource random) {
        List<ItemStack> items = new ArrayList<>(length);
        int[] colors = new int[length];
        for (int i = 0; i < length; i++) {
            if (i == rewardIndex) {
                // Copied so the reel cell is a separate instance from the caller's stack.
                items.add(rewardStack.copy());
                colors[i] = rewardTierColor;
            } else {
                TierDefinition t = rollTier(def, random);
                items.add(rollItem(t, random));
                colors[i] = t.color();
            }
        }
        return new GeneratedReel(items, colors);
    }
}
