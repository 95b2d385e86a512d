// Stand-in for Minecraft's net.minecraft.world.inventory.ContainerLevelAccess.
package net.minecraft.world.inventory;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public record ContainerLevelAccess(Level level, BlockPos pos) {
    public static ContainerLevelAccess create(Level level, BlockPos pos) {
        return new ContainerLevelAccess(level, pos);
    }

    public <T> T evaluate(BiFunction<Level, BlockPos, T> function, T defaultValue) {
        // A null result gives the default; Minecraft's Optional.of throws.
        T result = function.apply(level, pos);
        return result != null ? result : defaultValue;
    }
}
