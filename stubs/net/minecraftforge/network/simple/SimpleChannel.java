// Stand-in for Forge's SimpleChannel: a message is encoded to bytes, decoded again and handled.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // Ignores the id that Forge writes before each packet, and finds messages by class only.
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    /** To the server, from the ServerPlayer the client is connected to. */
    public <M> void sendToServer(M message) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) deliver(message, player.connection);
    }

    /** To the client, when it is connected to the target player. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null && player.connection == target.target()) deliver(message, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Message<M> m = (Message<M>) messages.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        m.encoder().accept(message, buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // Runs the handler at once on the calling thread, not on the receiving side's network
        // thread as in Forge.
        m.handler().accept(m.decoder().apply(buf), () -> context);
    }
}
