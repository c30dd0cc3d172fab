// Stand-in for Minecraft's ServerLevel: its players, forced chunks and dropped entities, ticked by the game.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<ChunkPos> forcedChunks = new LinkedHashSet<>();

    public ServerLevel(RegistryAccess registryAccess) {
        super(false, registryAccess);
    }

    @Override
    public List<ServerPlayer> players() {
        return players;
    }

    public void addNewPlayer(ServerPlayer player) {
        players.add(player);
    }

    public boolean setChunkForced(int chunkX, int chunkZ, boolean add) {
        ChunkPos pos = new ChunkPos(chunkX, chunkZ);
        return add ? forcedChunks.add(pos) : forcedChunks.remove(pos);
    }

    public Set<ChunkPos> getForcedChunks() {
        return Collections.unmodifiableSet(forcedChunks);
    }

    public Iterable<Entity> getAllEntities() {
        return entities;
    }

    /**
     * One game tick: the time advances, then each block entity's ticker runs.
     */
    @SuppressWarnings("unchecked")
    public void tick() {
        // Only the time and block entity tickers advance here; the game also ticks entities,
        // weather and chunks.
        gameTime++;
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = blockEntity.getBlockState();
            if (state.getBlock() instanceof EntityBlock block) {
                // The ticker is asked for anew each tick, unlike Minecraft, which fetches it once
                // when the block entity is added.
                BlockEntityTicker<BlockEntity> ticker =
                        block.getTicker(this, state, (BlockEntityType<BlockEntity>) blockEntity.getType());
                if (ticker != null) {
                    ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
                }
            }
        }
    }
}
