/*
 * Defines the cold_weapons:main network channel and its single message, a taser beam packet
 * carrying a shooter id, an x/y/z position, a target id and a hand flag. register() binds the
 * packet to the next free id together with its encode, decode and handle methods. When a packet
 * arrives, handle queues a task that calls the static add method of the client TaserBeams class
 * with the packet's fields.
 */
package yblk.cold_weapons.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    private static final String PROTOCOL = "1";
    /**
     * Both directions accept a peer only when its reported version string equals PROTOCOL, so both
     * sides must use the same value.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("cold_weapons", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    /**
     * Each registration takes the current value and then increments it, so ids follow call order:
     * 0, then 1, and so on.
     */
    private static int nextId = 0;

    private ModNetwork() {
    }

    public static void register() {
        CHANNEL.registerMessage(
                nextId++,
                TaserBeamPacket.class,
                TaserBeamPacket::encode,
                TaserBeamPacket::decode,
                TaserBeamPacket::handle
        );
    }

    public static final class TaserBeamPacket {
        public final int shooterId;
        public final double x;
        public final double y;
        public final double z;
        public final int targetId;
        public final boolean mainHand;

        public TaserBeamPacket(int shooterId, double x, double y, double z, int targetId, boolean mainHand) {
            this.shooterId = shooterId;
            this.x = x;
            this.y = y;
            this.z = z;
            this.targetId = targetId;
            this.mainHand = mainHand;
        }

        /**
         * Fields are written in the same order that decode reads them back; changing either method
         * alone would misread the buffer.
         */
        public static void encode(TaserBeamPacket msg, FriendlyByteBuf buf) {
            buf.m_130130_(msg.shooterId);
            buf.writeDouble(msg.x);
            buf.writeDouble(msg.y);
            buf.writeDouble(msg.z);
            buf.m_130130_(msg.targetId);
            buf.writeBoolean(msg.mainHand);
        }

        public static TaserBeamPacket decode(FriendlyByteBuf buf) {
            return new TaserBeamPacket(
                    buf.m_130242_(),
                    buf.readDouble(),
                    buf.readDouble(),
                    buf.readDouble(),
                    buf.m_130242_(),
                    buf.readBoolean()
            );
        }

        public static void handle(TaserBeamPacket msg, Supplier<NetworkEvent.Context> ctx) {
            // The task runs later via enqueueWork, while setPacketHandled is called right away.
            ctx.get().enqueueWork(() -> {
                try {
                    // The client class is looked up by name at run time, so this file has no
                    // compile-time reference to it. The parameter types passed to getMethod must
                    // match add's signature exactly.
                    Class.forName("yblk.cold_weapons.client.TaserBeams")
                            .getMethod("add", int.class, double.class, double.class, double.class, int.class, boolean.class)
                            .invoke(null, msg.shooterId, msg.x, msg.y, msg.z, msg.targetId, msg.mainHand);
                } catch (ReflectiveOperationException e) {
                    // Any reflection failure, such as a missing class or method, is rethrown
                    // unchecked inside the queued task.
                    throw new IllegalStateException(e);
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
