/*
 * Registers the mod's four payloads, each with its codec and handler, when the payload
 * registration event fires. Opening and claiming go from client to server. Reward and registry
 * sync go from server to client.
 */
package de.seltatro.cscases.network;

import de.seltatro.cscases.CSCases;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = CSCases.MODID)
public final class ModPackets {
    private ModPackets() {}

    @SubscribeEvent
    public static void onRegister(RegisterPayloadHandlersEvent event) {
        // Both sides register under this version string, so changing it makes peers still on the
        // old string incompatible.
        PayloadRegistrar reg = event.registrar("1");
        reg.playToServer(OpenCasePacket.TYPE, OpenCasePacket.STREAM_CODEC, OpenCasePacket::handle);
        reg.playToServer(ClaimRewardPacket.TYPE, ClaimRewardPacket.STREAM_CODEC, ClaimRewardPacket::handle);
        reg.playToClient(CaseRewardPacket.TYPE, CaseRewardPacket.STREAM_CODEC, CaseRewardPacket::handle);
        reg.playToClient(CaseSyncPacket.TYPE, CaseSyncPacket.STREAM_CODEC, CaseSyncPacket::handle);
    }
}
