/*
 * Slotless menu that lets a player browse one case's contents while near its block. open() writes
 * the block position and case id into the menu's extra data. clientFactory reads them back in the
 * same order to build the client copy, so both sides hold the same pos and caseId. The definition
 * itself is never sent; each side looks it up in CaseRegistry by id.
 */
package de.seltatro.cscases.menu;

import de.seltatro.cscases.data.CaseDefinition;
import de.seltatro.cscases.data.CaseRegistry;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;

/**
 * Menu for the case preview screen.
 * No slots — the preview is a read-only catalogue.
 */
public class CasePreviewMenu extends AbstractContainerMenu {
    private final ContainerLevelAccess access;
    private final BlockPos pos;
    private final Identifier caseId;

    public CasePreviewMenu(int containerId, Inventory inv, BlockPos pos, Identifier caseId) {
        super(ModMenuTypes.CASE_PREVIEW.get(), containerId);
        this.pos = pos;
        this.caseId = caseId;
        // Ties the range check in stillValid to this level and block position.
        this.access = ContainerLevelAccess.create(inv.player.level(), pos);
    }

    /**
     * Read order must match the writes in open(): block position first, then identifier, or the
     * client decodes garbage.
     */
    public static CasePreviewMenu clientFactory(int containerId, Inventory inv, RegistryFriendlyByteBuf buf) {
        BlockPos pos = buf.readBlockPos();
        Identifier caseId = buf.readIdentifier();
        return new CasePreviewMenu(containerId, inv, pos, caseId);
    }

    public Identifier getCaseId() { return caseId; }
    public BlockPos getPos() { return pos; }

    @Nullable
    public CaseDefinition definition() {
        // Looked up afresh on each call, so it is null whenever this side's registry lacks the id.
        return CaseRegistry.get(caseId);
    }

    @Override
    public boolean stillValid(Player player) {
        // Keeps the menu open while the squared distance to the block centre is at most 64, that
        // is within 8 blocks; an offset of (4.5, 0, 6.5) gives 20.25 + 42.25 = 62.5 and stays
        // valid.
        return access.evaluate((level, p) -> player.distanceToSqr(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5) <= 64.0, true);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slot) {
        // With no slots there is nothing to shift-move, so the empty stack is returned.
        return ItemStack.EMPTY;
    }

    /** Opens the preview menu for the case at {@code pos}. */
    public static void open(ServerPlayer player, BlockPos pos, Identifier caseId) {
        player.openMenu(new SimpleMenuProvider(
            (id, inv, p) -> new CasePreviewMenu(id, inv, pos, caseId),
            Component.translatable("screen.cs_cases.preview.title")
        ), buf -> {
            buf.writeBlockPos(pos);
            buf.writeIdentifier(caseId);
        });
    }
}
