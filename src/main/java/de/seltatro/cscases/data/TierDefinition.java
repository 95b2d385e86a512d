/*
 * Decodes one tier of a case from JSON: an id string, a non-negative weight, a six-digit hex color
 * stored as an int, and a non-empty list of stack templates. Decoding fails if the item list is
 * empty or the color is malformed, and that error stops the tier's case from decoding.
 */
package de.seltatro.cscases.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.regex.Pattern;

/**
 * One tier inside a case: select-weight, RGB tint and the loot pool.
 * Color uses the {@code RRGGBB} hex form (6 hex chars).
 */
public record TierDefinition(String id, double weight, int color, List<StackTemplate> items) {
    private static final Pattern HEX_COLOR_PATTERN = Pattern.compile("[0-9a-fA-F]{6}");

    /**
     * Decoding parses the text as unsigned base 16, so "ff8800" gives 16746496. Encoding masks to
     * the low 24 bits and zero-pads to six digits, so 0x0000ff writes back as "0000ff".
     */
    private static final Codec<Integer> HEX_COLOR_CODEC = Codec.STRING.flatXmap(
            s -> {
                if (!HEX_COLOR_PATTERN.matcher(s).matches()) {
                    return DataResult.error(() -> "Invalid hex color (must be 6 hex chars): " + s);
                }
                return DataResult.success(Integer.parseUnsignedInt(s, 16));
            },
            i -> DataResult.success(String.format("%06x", i & 0xFFFFFF))
    );

    public static final Codec<TierDefinition> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.fieldOf("id").forGetter(TierDefinition::id),
            Codec.doubleRange(0.0, Double.MAX_VALUE).fieldOf("weight").forGetter(TierDefinition::weight),
            HEX_COLOR_CODEC.fieldOf("color").forGetter(TierDefinition::color),
            StackTemplate.CODEC.listOf()
                    .validate(list -> list.isEmpty()
                            ? DataResult.error(() -> "tier 'items' must not be empty")
                            : DataResult.success(list))
                    .fieldOf("items").forGetter(TierDefinition::items)
    ).apply(inst, TierDefinition::new));
}
