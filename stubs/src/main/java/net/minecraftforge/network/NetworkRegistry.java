// Stand-in for Forge's NetworkRegistry: the channels made, each accepted only when both sides take its protocol.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    public static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    private NetworkRegistry() {}

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        String protocol = version.get();
        // Forge tests these predicates only when a connection is made; this stub throws at
        // creation.
        if (!clientAccepted.test(protocol) || !serverAccepted.test(protocol)) throw new IllegalStateException("Channel " + name + " refuses its own protocol");
        SimpleChannel channel = new SimpleChannel(name, protocol);
        CHANNELS.add(channel);
        return channel;
    }
}
