package de.seltatro.cscases.data;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Stack description. Serializes either as a bare string
 * (e.g. {@code "minecraft:diamond_sword"}) -> count=1, empty components,
 * or as {@code {"id": "...", "count": N, "components": {...}}}.
 *
 * <p>Item IDs are resolved via the item registry
 * ({@link BuiltInRegistries#ITEM}); components use the vanilla
 * {@link DataComponentPatch} codec.
 */
public record StackTemplate(Item item, int count, DataComponentPatch patch) {
    private static final Codec<StackTemplate> SHORTHAND_CODEC = BuiltInRegistries.ITEM
            .byNameCodec()
            .xmap(it -> new StackTemplate(it, 1, DataComponentPatch.EMPTY), StackTemplate::item);

    private static final Codec<StackTemplate> FULL_CODEC = RecordCodecBuilder.create(inst -> inst.group(
            BuiltInRegistries.ITEM.byNameCodec().fieldOf("id").forGetter(StackTemplate::item),
            Codec.intRange(1, 99).optionalFieldOf("count", 1).forGetter(StackTemplate::count),
            DataComponentPatch.CODEC.optionalFieldOf("components", DataComponentPatch.EMPTY).forGetter(StackTemplate::patch)
    ).apply(inst, StackTemplate::new));

    /**
     * Codec.either tries the shorthand first, so a bare string decodes as shorthand and an object
     * falls through to the full form. When encoding, the shorthand is used only when count is 1
     * and there are no components, so {"id": "x"} is written back as "x".
     */
    public static final Codec<StackTemplate> CODEC = Codec.either(SHORTHAND_CODEC, FULL_CODEC).xmap(
            either -> either.map(s -> s, s -> s),
            st -> st.count() == 1 && DataComponentPatch.EMPTY.equals(st.patch()) ? Either.left(st) : Either.right(st)
    );

    /**
     * Each call builds a fresh ItemStack, so callers may change the result.
     */
    public ItemStack toStack() {
        return new ItemStack(BuiltInRegistries.ITEM.wrapAsHolder(item), count, patch);
    }
}
