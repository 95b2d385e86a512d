/*
 * Registers the case key and the case block's item through the mod's item register. load() only
 * forces class initialization, so these static registrations run.
 */
package de.seltatro.cscases.item;

import de.seltatro.cscases.CSCases;
import de.seltatro.cscases.block.CaseBlockItem;
import de.seltatro.cscases.block.ModBlocks;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;

public final class ModItems {
    public static final DeferredItem<CaseKeyItem> CASE_KEY =
            CSCases.ITEMS.registerItem("case_key", CaseKeyItem::new, Item.Properties::new);

    /**
     * The block is looked up inside the factory, so the case block must already be registered when
     * this item is created.
     */
    public static final DeferredItem<CaseBlockItem> CASE_BLOCK_ITEM =
            CSCases.ITEMS.registerItem("case_block",
                    props -> new CaseBlockItem(ModBlocks.CASE_BLOCK.get(), props),
                    Item.Properties::new);

    private ModItems() {}

    public static void load() { /* classloading triggers registration */ }
}
