/*
 * Entry point for the cs_cases mod. The constructor attaches the block, item, tab, data component,
 * block entity, menu and sound registers to the mod event bus, calls the static load hooks of the
 * holder classes, registers the common config, and subscribes this instance to the game event bus.
 * On that bus two handlers carry the case data: a server reload listener runs CaseDataLoader
 * whenever data packs are loaded, and each datapack sync sends CaseSyncPacket to the affected
 * players. The three registers declared here only take effect once register(modEventBus) has run
 * on them.
 */
package de.seltatro.cscases;

import com.mojang.logging.LogUtils;

import de.seltatro.cscases.block.ModBlockEntities;
import de.seltatro.cscases.block.ModBlocks;
import de.seltatro.cscases.data.CaseDataLoader;
import de.seltatro.cscases.item.ModCreativeTab;
import de.seltatro.cscases.item.ModDataComponents;
import de.seltatro.cscases.item.ModItems;
import de.seltatro.cscases.menu.ModMenuTypes;
import de.seltatro.cscases.network.CaseSyncPacket;
import de.seltatro.cscases.sound.ModSounds;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddServerReloadListenersEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(CSCases.MODID)
public class CSCases {
    public static final String MODID = "cs_cases";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    public CSCases(IEventBus modEventBus, ModContainer modContainer) {
        // This goes on the mod bus, not the game bus, because FMLCommonSetupEvent is a mod
        // lifecycle event.
        modEventBus.addListener(this::commonSetup);

        ModBlocks.load();
        ModItems.load();
        ModCreativeTab.load();

        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        ModDataComponents.COMPONENTS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);

        ModMenuTypes.MENUS.register(modEventBus);
        ModMenuTypes.load();

        ModSounds.SOUNDS.register(modEventBus);
        ModSounds.load();

        // Register the AddServerReloadListenersEvent + OnDatapackSyncEvent listeners.
        NeoForge.EVENT_BUS.register(this);

        // Config.SPEC is registered as COMMON, so it is loaded on both client and server.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("CS Cases common setup");
    }

    // On datapack sync (either full reload or a joining client) push the
    // case data to the affected players.
    @SubscribeEvent
    public void onDatapackSync(OnDatapackSyncEvent event) {
        event.getRelevantPlayers().forEach(CaseSyncPacket::send);
    }

    @SubscribeEvent
    public void onAddReloadListeners(AddServerReloadListenersEvent event) {
        // The id cs_cases:case_data names this listener, which runs during each server data
        // reload.
        event.addListener(
                Identifier.fromNamespaceAndPath(MODID, "case_data"),
                new CaseDataLoader());
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("CS Cases: server starting");
    }
}
