// Stand-in for NeoForge's net.neoforged.neoforge.network.registration.PayloadRegistrar, and the connection that carries each payload through its codec.
package net.neoforged.neoforge.network.registration;

import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.slf4j.Logger;

public class PayloadRegistrar {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Map<CustomPacketPayload.Type<?>, Registration<?>> PAYLOADS = new HashMap<>();
    /**
     * Only logged here; NeoForge uses it to check that both sides match.
     */
    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public interface Handler<T> {
        void handle(T payload, IPayloadContext context);
    }

    private record Registration<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, Handler<T> handler,
                                   boolean toServer) {
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(
            CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, Handler<T> handler) {
        return add(type, new Registration<>(codec, handler, true));
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(
            CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, Handler<T> handler) {
        return add(type, new Registration<>(codec, handler, false));
    }

    private PayloadRegistrar add(CustomPacketPayload.Type<?> type, Registration<?> registration) {
        PAYLOADS.put(type, registration);
        LOGGER.info("Registered payload {} (play to {}, protocol {})", type.id(),
                registration.toServer() ? "server" : "client", version);
        return this;
    }

    @SuppressWarnings("unchecked")
    public static void deliver(CustomPacketPayload payload, Player receiver) {
        Registration<CustomPacketPayload> registration = (Registration<CustomPacketPayload>) PAYLOADS.get(payload.type());
        if (registration == null || registration.toServer() == receiver.level().isClientSide()) {
            throw new IllegalStateException("No handler on this side for payload " + payload.type().id());
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        registration.codec().encode(buf, payload);
        CustomPacketPayload received = registration.codec().decode(buf);
        // The context is a lambda for player(), so work the handler enqueues runs before deliver
        // returns, where NeoForge runs it later on the main thread.
        registration.handler().handle(received, () -> receiver);
    }
}
