/*
 * Carries a block position, a playing flag and a range between sides. On receipt it adds or
 * removes that position in ClientSoundManager, which the record-volume scaling reads.
 */
package net.dravolor.jukechunk_1_20_1.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.dravolor.jukechunk_1_20_1.client.ClientSoundManager;

public class JukeChunkSoundPacket {

    private final BlockPos pos;
    private final boolean isPlaying;
    private final int range;

    public JukeChunkSoundPacket(BlockPos pos, boolean isPlaying, int range) {
        this.pos = pos;
        this.isPlaying = isPlaying;
        this.range = range;
    }

    public static JukeChunkSoundPacket decode(FriendlyByteBuf buf) {
        // Arguments evaluate left to right, so this reads the position, boolean and int in the
        // same order encode writes them. The two methods must change together.
        return new JukeChunkSoundPacket(buf.m_130135_(), buf.readBoolean(), buf.readInt());
    }

    public static void encode(JukeChunkSoundPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.writeBoolean(msg.isPlaying);
        buf.writeInt(msg.range);
    }

    public static void handle(JukeChunkSoundPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // The map update is queued through enqueueWork and runs only on the client dist. A packet
        // with isPlaying false ignores its range.
        c.enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                if (msg.isPlaying) {
                    ClientSoundManager.addActiveJukeChunk(msg.pos, msg.range);
                } else {
                    ClientSoundManager.removeActiveJukeChunk(msg.pos);
                }
            });
        });
        c.setPacketHandled(true);
    }
}
