package de.seltatro.cscases.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record CaseDefinition(String displayName, List<TierDefinition> tiers) {
    public static final Codec<CaseDefinition> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.fieldOf("display_name").forGetter(CaseDefinition::displayName),
            TierDefinition.CODEC.listOf()
                    .validate(list -> list.isEmpty()
                            ? DataResult.error(() -> "case 'tiers' must not be empty")
                            : DataResult.success(list))
                    .fieldOf("tiers").forGetter(CaseDefinition::tiers)
    ).apply(inst, CaseDefinition::new));

    /**
     * Sends a case over the network as an NBT tag using the same codec as the JSON files, with the
     * registries that item components refer to. If the tag fails to decode or encode, it throws
     * rather than returning a partial definition.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CaseDefinition> STREAM_CODEC =
            ByteBufCodecs.fromCodecWithRegistries(CaseDefinition.CODEC);

    /**
     * Adds up all tier weights, e.g. 80, 15 and 5 give 100.0. The result is 0.0 when every weight
     * is 0, which the tier codec allows.
     */
    public double totalWeight() {
        double sum = 0.0;
        for (TierDefinition t : tiers) sum += t.weight();
        return sum;
    }
}
