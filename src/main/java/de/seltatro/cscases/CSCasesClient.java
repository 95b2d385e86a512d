/*
 * Client-only companion of the mod entry point. The constructor offers NeoForge's generic
 * ConfigurationScreen as the mod's config screen. Static handlers on the mod bus log client setup
 * and tie the CASE_PREVIEW menu type to CasePreviewScreen, so a preview menu opened by the server
 * is shown with that screen.
 */
package de.seltatro.cscases;

import de.seltatro.cscases.client.screen.CasePreviewScreen;
import de.seltatro.cscases.menu.ModMenuTypes;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = CSCases.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = CSCases.MODID, value = Dist.CLIENT)
public class CSCasesClient {

    public CSCasesClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        CSCases.LOGGER.info("HELLO FROM CLIENT SETUP");
        CSCases.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }

    // Bind the preview container to its screen.
    @SubscribeEvent
    static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
        // A new CasePreviewScreen is built for each menu instance the server opens.
        event.register(ModMenuTypes.CASE_PREVIEW.get(),
                (menu, inv, title) -> new CasePreviewScreen(menu, inv, title));
    }
}
