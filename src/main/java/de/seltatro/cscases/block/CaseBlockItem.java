/*
 * Block item for case blocks that carries a case id as a data component. On placement it copies
 * that component into the new CaseBlockEntity. In tooltips it looks the id up in CaseRegistry to
 * show the case's display name. A stack without the component places a block with no case id and
 * adds no tooltip line.
 */
package de.seltatro.cscases.block;

import de.seltatro.cscases.data.CaseDefinition;
import de.seltatro.cscases.data.CaseRegistry;
import de.seltatro.cscases.item.ModDataComponents;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * BlockItem that writes its {@link CaseBlockEntity} when it is placed so the
 * new block remembers which case definition it represents.
 *
 * <p>The case id lives on the item stack as a
 * {@link ModDataComponents#CASE_ID} component.
 */
public class CaseBlockItem extends BlockItem {

    public CaseBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    protected boolean updateCustomBlockEntityTag(BlockPos pos, Level level, Player player,
                                                 ItemStack stack, BlockState state) {
        // The base result is kept and returned unchanged, so copying the case id below never
        // alters what placement reports.
        boolean handled = super.updateCustomBlockEntityTag(pos, level, player, stack, state);
        BlockEntity be = level.getBlockEntity(pos);
        // The pattern match skips the copy when no block entity, or a different kind, sits at pos.
        if (be instanceof CaseBlockEntity caseBe) {
            Identifier caseId = stack.get(ModDataComponents.CASE_ID.get());
            caseBe.setCaseId(caseId);
        }
        return handled;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, display, tooltip, flag);
        Identifier caseId = stack.get(ModDataComponents.CASE_ID.get());
        if (caseId != null) {
            CaseDefinition def = CaseRegistry.get(caseId);
            // For id cs_cases:alpha with no registered definition the line reads cs_cases:alpha;
            // with a definition it shows that definition's displayName.
            String label = def != null ? def.displayName() : caseId.toString();
            tooltip.accept(Component.literal(label).withStyle(ChatFormatting.GRAY));
        }
    }
}
