// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory: 36 slots, the selected one in the main hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final Player player;
    public int selected;
    private final ItemStack[] items = new ItemStack[36];

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public ItemStack getSelectedItem() {
        return items[selected];
    }

    /**
     * Matching stacks are topped up in plain slot order, then empty slots are filled. Minecraft
     * tries the selected slot and the offhand first.
     */
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
                ItemStack slot = items[i];
                if (pass == 0 ? !slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack) : slot.isEmpty()) {
                    int moved = Math.min(stack.getMaxStackSize() - slot.getCount(), stack.getCount());
                    items[i] = stack.copyWithCount(slot.getCount() + moved);
                    stack.shrink(moved);
                }
            }
        }
        return stack.isEmpty();
    }
}
