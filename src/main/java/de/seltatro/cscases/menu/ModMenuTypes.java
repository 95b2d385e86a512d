/*
 * Registers the case preview menu type through a deferred register, with
 * CasePreviewMenu.clientFactory as the client-side factory that reads the extra data open()
 * writes.
 */
package de.seltatro.cscases.menu;

import de.seltatro.cscases.CSCases;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, CSCases.MODID);

    public static final DeferredHolder<MenuType<?>, MenuType<CasePreviewMenu>> CASE_PREVIEW =
        MENUS.register("case_preview", () -> IMenuTypeExtension.create(CasePreviewMenu::clientFactory));

    private ModMenuTypes() {}

    /**
     * Empty; calling it only forces this class's static fields to initialise.
     */
    public static void load() {}
}
