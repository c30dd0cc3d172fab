/*
 * Creates one SimpleChannel whose version string "1" must exactly equal the other side's. It
 * registers JukeChunkSoundPacket on that channel with its encode, decode and handle methods.
 */
package net.dravolor.jukechunk_1_20_1.network;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {
    private static final String PROTOCOL_VERSION = "1";
    private static int packetId = 0;

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            ResourceLocation.withDefaultNamespace("jukechunk_1_20_1/main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void registerMessages() {
        // Each call takes the next id from the packetId counter, which starts at 0.
        INSTANCE.registerMessage(packetId++, JukeChunkSoundPacket.class, JukeChunkSoundPacket::encode, JukeChunkSoundPacket::decode, JukeChunkSoundPacket::handle);
    }

    /**
     * @deprecated Use {@link #registerMessages()} instead.
     */
    @Deprecated
    public static void register(Object event) {
        // The event argument is ignored; this only forwards to registerMessages.
        registerMessages();
    }


    public static void sendToNearbyPlayers(Level level, BlockPos pos, double range, JukeChunkSoundPacket packet) {
        // No-op
    }
}
