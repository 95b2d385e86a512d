/*
 * Handles a case key used on a block. The key's case id component must equal the id stored in the
 * clicked case block entity and must resolve in the case registry; only then does the server open
 * the preview menu for that position. On failure the server shows a red action-bar message. The
 * tooltip names the case by its display name, or by the raw id when the registry has no entry.
 */
package de.seltatro.cscases.item;

import de.seltatro.cscases.CSCases;
import de.seltatro.cscases.block.CaseBlockEntity;
import de.seltatro.cscases.data.CaseDefinition;
import de.seltatro.cscases.data.CaseRegistry;
import de.seltatro.cscases.menu.CasePreviewMenu;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Right-clicking on a {@link CaseBlockEntity} while holding a matching {@code case_key}
 * opens the case-preview menu. The tooltip shows the case's display name.
 * The held case-id is read from the data component.
 */
public class CaseKeyItem extends Item {

    public CaseKeyItem(Properties properties) {
        // Every new key starts with the starter case id as a default component and stacks to 16.
        super(properties.stacksTo(16).component(ModDataComponents.CASE_ID.get(),
                Identifier.fromNamespaceAndPath(CSCases.MODID, "starter_case")));
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockEntity be = level.getBlockEntity(ctx.getClickedPos());
        // Clicks on any other kind of block return PASS, so the key does not consume them.
        if (!(be instanceof CaseBlockEntity caseBe)) return InteractionResult.PASS;

        Player player = ctx.getPlayer();
        if (player == null) return InteractionResult.PASS;

        ItemStack stack = ctx.getItemInHand();
        Identifier keyCaseId = stack.get(ModDataComponents.CASE_ID.get());
        Identifier blockCaseId = caseBe.getCaseId();
        // A missing id on either side counts as a mismatch. Returning SUCCESS consumes the click
        // on both sides, even though only the server sends the message.
        if (keyCaseId == null || blockCaseId == null || !keyCaseId.equals(blockCaseId)) {
            if (!level.isClientSide() && player instanceof ServerPlayer sp) {
                sp.sendSystemMessage(Component.literal("This key does not fit this case.")
                        .withStyle(ChatFormatting.RED), true);
            }
            return InteractionResult.SUCCESS;
        }

        CaseDefinition def = CaseRegistry.get(blockCaseId);
        if (def == null) {
            if (!level.isClientSide() && player instanceof ServerPlayer sp) {
                sp.sendSystemMessage(Component.literal("Unknown case: " + blockCaseId)
                        .withStyle(ChatFormatting.RED), true);
            }
            return InteractionResult.SUCCESS;
        }

        // The checks above run on both client and server, but only the server player opens the
        // menu.
        if (!level.isClientSide() && player instanceof ServerPlayer sp) {
            CasePreviewMenu.open(sp, ctx.getClickedPos(), blockCaseId);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {
        Identifier caseId = stack.get(ModDataComponents.CASE_ID.get());
        if (caseId != null) {
            CaseDefinition def = CaseRegistry.get(caseId);
            String label = def != null ? def.displayName() : caseId.toString();
            lines.accept(Component.literal("Opens: " + label).withStyle(ChatFormatting.GRAY));
        }
    }
}
