/*
 * Boots the shared host, checks that each deferred entry landed in the game registry under its
 * expected id, and then opens the config screen the way the mod list would.
 */
package de.seltatro.cscases;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.seltatro.cscases.block.ModBlockEntities;
import de.seltatro.cscases.block.ModBlocks;
import de.seltatro.cscases.item.ModCreativeTab;
import de.seltatro.cscases.item.ModDataComponents;
import de.seltatro.cscases.item.ModItems;
import de.seltatro.cscases.menu.ModMenuTypes;
import de.seltatro.cscases.sound.ModSounds;

import host.ExampleHost;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

class ModLoadTest {

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(CSCases.MODID, path);
    }

    @Test
    void bootRegistersEveryEntryAndTheConfigScreen() {
        ExampleHost host = ExampleHost.boot();

        // assertSame rather than assertEquals, so the deferred holder and the registry must give
        // the very same object.
        assertSame(ModBlocks.CASE_BLOCK.get(), BuiltInRegistries.BLOCK.getValue(id("case_block")));
        assertSame(ModItems.CASE_KEY.get(), BuiltInRegistries.ITEM.getValue(id("case_key")));
        assertSame(ModItems.CASE_BLOCK_ITEM.get(), BuiltInRegistries.ITEM.getValue(id("case_block")));
        assertSame(ModDataComponents.CASE_ID.get(), BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(id("case_id")));
        assertSame(ModBlockEntities.CASE_BLOCK_ENTITY.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id("case_block_entity")));
        assertSame(ModMenuTypes.CASE_PREVIEW.get(), BuiltInRegistries.MENU.getValue(id("case_preview")));
        assertSame(ModSounds.CASE_REVEAL.get(), BuiltInRegistries.SOUND_EVENT.getValue(id("case_reveal")));
        assertSame(ModCreativeTab.CS_CASES_TAB.get(), BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("cs_cases_tab")));
        assertEquals(id("case_reveal"), ModSounds.CASE_REVEAL.get().location());
        // The COMMON config that the mod registers appears on its container.
        assertTrue(host.container.getConfigs().containsKey(ModConfig.Type.COMMON));

        host.openConfigScreen();
        // Drawn text starting with "COMMON settings" shows that the factory built a screen over
        // that config.
        assertTrue(host.render(0, 0).drawn.stream().anyMatch(d -> d.text().startsWith("COMMON settings")));
        // Closes the screen so that later tests, sharing this host, start with none.
        host.minecraft.setScreen(null);
    }
}
