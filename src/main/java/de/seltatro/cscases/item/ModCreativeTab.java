/*
 * Registers the mod's creative tab. Its icon is a case block tagged with the starter case id. Its
 * contents are built from whatever cases the registry holds when the tab is filled. Calling load()
 * forces this class to initialize, so the static registration runs.
 */
package de.seltatro.cscases.item;

import de.seltatro.cscases.CSCases;
import de.seltatro.cscases.data.CaseRegistry;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;

public final class ModCreativeTab {
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> CS_CASES_TAB =
            CSCases.CREATIVE_MODE_TABS.register("cs_cases_tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.cs_cases"))
                    .icon(() -> {
                        ItemStack icon = new ItemStack(ModItems.CASE_BLOCK_ITEM.get());
                        icon.set(ModDataComponents.CASE_ID.get(),
                                Identifier.fromNamespaceAndPath(CSCases.MODID, "starter_case"));
                        return icon;
                    })
                    .displayItems((params, output) -> {
                        // For every loaded case emit a matching key and case block.
                        CaseRegistry.all().forEach((id, def) -> {
                            ItemStack key = new ItemStack(ModItems.CASE_KEY.get());
                            key.set(ModDataComponents.CASE_ID.get(), id);
                            output.accept(key);

                            ItemStack block = new ItemStack(ModItems.CASE_BLOCK_ITEM.get());
                            block.set(ModDataComponents.CASE_ID.get(), id);
                            output.accept(block);
                        });
                    })
                    .build());

    private ModCreativeTab() {}

    public static void load() { /* classloading triggers registration */ }
}
