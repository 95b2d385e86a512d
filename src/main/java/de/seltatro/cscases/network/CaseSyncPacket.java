/*
 * Copies the server's whole case registry to one client, which replaces its own registry with it.
 * send() splits the registry map into two lists filled in one pass, so ids[i] belongs to defs[i].
 * handle() zips them back into a map on the client before swapping it in.
 */
package de.seltatro.cscases.network;

import de.seltatro.cscases.CSCases;
import de.seltatro.cscases.data.CaseDefinition;
import de.seltatro.cscases.data.CaseRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server → Client: full snapshot of the case registry, sent as parallel
 * lists of ids and definitions.
 */
public record CaseSyncPacket(
    List<Identifier> ids,
    List<CaseDefinition> defs
) implements CustomPacketPayload {

    public static final Type<CaseSyncPacket> TYPE =
        new Type<>(Identifier.fromNamespaceAndPath(CSCases.MODID, "case_sync"));

    public static final StreamCodec<RegistryFriendlyByteBuf, CaseSyncPacket> STREAM_CODEC = StreamCodec.composite(
        Identifier.STREAM_CODEC.apply(ByteBufCodecs.list()), CaseSyncPacket::ids,
        CaseDefinition.STREAM_CODEC.apply(ByteBufCodecs.list()), CaseSyncPacket::defs,
        CaseSyncPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void send(ServerPlayer player) {
        Map<Identifier, CaseDefinition> all = CaseRegistry.all();
        List<Identifier> ids = new ArrayList<>(all.size());
        List<CaseDefinition> defs = new ArrayList<>(all.size());
        // Adding to both lists inside the same callback keeps them aligned whatever order the map
        // iterates in.
        all.forEach((id, def) -> { ids.add(id); defs.add(def); });
        PacketDistributor.sendToPlayer(player, new CaseSyncPacket(ids, defs));
    }

    public static void handle(CaseSyncPacket pkt, IPayloadContext ctx) {
        // Deferred to the main client thread so the registry is not replaced from the network
        // thread.
        ctx.enqueueWork(() -> {
            // Pairs only up to the shorter list, so a surplus entry on either side is dropped
            // instead of throwing.
            int n = Math.min(pkt.ids.size(), pkt.defs.size());
            Map<Identifier, CaseDefinition> map = new HashMap<>(n);
            for (int i = 0; i < n; i++) {
                // A duplicate id keeps the later definition, since put overwrites.
                map.put(pkt.ids.get(i), pkt.defs.get(i));
            }
            CaseRegistry.replaceAll(map);
            CSCases.LOGGER.info("Synced {} case definitions from server", map.size());
        });
    }
}
