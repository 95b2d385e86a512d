// Stand-in for Minecraft's net.minecraft.world.entity.player.Player: a position, an inventory, a random and an open menu.
package net.minecraft.world.entity.player;

import com.mojang.logging.LogUtils;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.slf4j.Logger;

public abstract class Player {
    private static final Logger LOGGER = LogUtils.getLogger();
    public final String name;
    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    private final RandomSource random = RandomSource.create();
    private double x;
    private double y;
    private double z;
    @Nullable
    public AbstractContainerMenu containerMenu;
    /** The same player on the other side of the connection. */
    @Nullable
    public Player peer;

    protected Player(String name, Level level) {
        this.name = name;
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getMainHandItem() {
        return inventory.getSelectedItem();
    }

    public UUID getUUID() {
        return uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * throwRandomly is ignored here. The stack goes into the level's drops list instead of
     * spawning an item entity as in Minecraft.
     */
    public void drop(ItemStack stack, boolean throwRandomly) {
        LOGGER.info("{} dropped {} at {}, {}, {}", name, stack, x, y, z);
        level.drops.add(stack);
    }

    public abstract void closeContainer();
}
