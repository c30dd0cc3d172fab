// Stand-in for Minecraft's Level: blocks, block entities and entities by position, the sounds played and the game time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    public final boolean isClientSide;
    private final RegistryAccess registryAccess;
    private final Map<BlockPos, BlockState> blockStates = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final List<PlayedSound> playedSounds = new ArrayList<>();
    protected long gameTime;

    protected Level(boolean isClientSide, RegistryAccess registryAccess) {
        this.isClientSide = isClientSide;
        this.registryAccess = registryAccess;
    }

    public abstract List<? extends Player> players();

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public long getGameTime() {
        return gameTime;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blockStates.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * The old block is told of its removal while its block entity is still there; then a new
     * block's entity is made and placed in this level.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        blockStates.put(pos, state);
        old.onRemove(this, pos, state, false);
        if (!state.is(old.getBlock())) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock block) {
                BlockEntity blockEntity = block.newBlockEntity(pos, state);
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        // Always true here, unlike Minecraft, which returns false when the state is unchanged; the
        // flags are ignored.
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // Always air, with isMoving ignored; Minecraft leaves the fluid's block and passes
        // isMoving on in the flags.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        // Pitch and player are dropped, and the sound is only recorded, not sent.
        playedSounds.add(new PlayedSound(x, y, z, sound, source, volume));
    }

    public List<PlayedSound> playedSounds() {
        return playedSounds;
    }

    public void updateNeighbourForOutputSignal(BlockPos pos, Block block) {
        // No redstone in the stand-in.
    }

    /**
     * What the game would send to the clients that hear a sound.
     */
    public record PlayedSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume) {
    }
}
