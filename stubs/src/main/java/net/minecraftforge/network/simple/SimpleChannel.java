// Stand-in for Forge's SimpleChannel; sending carries a message to the other side as bytes.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private final ResourceLocation name;
    private final String protocol;
    private final Map<Integer, Message<?>> messages = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name, String protocol) {
        this.name = name;
        this.protocol = protocol;
    }

    public ResourceLocation getName() { return name; }
    public String getProtocol() { return protocol; }
    public int messageCount() { return messages.size(); }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (messages.putIfAbsent(index, new Message<>(type, encoder, decoder, handler)) != null) throw new IllegalStateException("Message id " + index + " taken");
    }

    // Encodes with the message's id in front, decodes on the receiving side and hands it to the handler; returns what was received.
    @SuppressWarnings("unchecked")
    public <M> M send(M message) {
        // Unlike Forge's send, which takes a packet target and crosses the network, this one runs
        // encoding, decoding and handling in this process. A message type that was never
        // registered throws NoSuchElementException.
        int index = messages.entrySet().stream().filter(e -> e.getValue().type == message.getClass()).findFirst().orElseThrow().getKey();
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(index);
        ((Message<M>) messages.get(index)).encoder.accept(message, buf);
        Message<M> received = (Message<M>) messages.get(buf.m_130242_());
        M decoded = received.decoder.apply(buf);
        if (buf.readableBytes() != 0) throw new IllegalStateException("Message left " + buf.readableBytes() + " bytes unread");
        NetworkEvent.Context context = new NetworkEvent.Context();
        received.handler.accept(decoded, () -> context);
        if (!context.getPacketHandled()) throw new IllegalStateException("Message was not handled");
        return decoded;
    }

    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}
}
