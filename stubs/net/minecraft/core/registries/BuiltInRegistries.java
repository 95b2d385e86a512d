// Stand-in for Minecraft's net.minecraft.core.registries.BuiltInRegistries, with a short list of vanilla items.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = new Registry<>("data_component_type");
    public static final Registry<Block> BLOCK = new Registry<>("block");
    public static final Registry<Item> ITEM = new Registry<>("item");
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>("block_entity_type");
    public static final Registry<MenuType<?>> MENU = new Registry<>("menu");
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>("sound_event");
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>("creative_mode_tab");

    static {
        // Only these ten items are registered here, with no air and no blocks, where the game
        // registers every vanilla entry.
        for (String name : List.of("stone", "dirt", "iron_ingot", "gold_ingot", "diamond", "emerald", "netherite_ingot",
                "diamond_sword", "golden_apple", "ender_pearl")) {
            Identifier id = Identifier.withDefaultNamespace(name);
            ITEM.register(id, new Item(new Item.Properties().setId(id)));
        }
    }

    private BuiltInRegistries() {}
}
