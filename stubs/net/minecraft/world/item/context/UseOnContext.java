// Stand-in for Minecraft's net.minecraft.world.item.context.UseOnContext.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record UseOnContext(@Nullable Player getPlayer, ItemStack getItemInHand, BlockPos getClickedPos,
                           Direction getClickedFace) {
    public Level getLevel() {
        // Taken from the player, so a null player throws, unlike Minecraft.
        return getPlayer.level();
    }
}
