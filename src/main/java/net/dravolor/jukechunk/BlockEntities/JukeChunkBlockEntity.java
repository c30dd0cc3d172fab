/*
 * Holds one music disc, plays its song from the block's centre at a volume scaled by range, and
 * force-loads the block's chunk while the song plays. Inserting through setItem or setRecord on
 * the server calls playRecord, which reads the disc's jukebox song, records start tick and length,
 * forces the chunk and broadcasts the sound. Full removals, clears and empty inserts call
 * stopPlayingSound, which sends stop packets to players within range and releases the chunk.
 * checkMusicFinished ends playback once the song's length has elapsed, but only when something
 * calls it repeatedly. The range is fixed per instance and also picks the registered type.
 */
package net.dravolor.jukechunk.BlockEntities;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Clearable;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.JukeboxPlayable;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.dravolor.jukechunk.Block.CopperJukeChunkBlock;
import net.dravolor.jukechunk.Block.GoldJukeChunkBlock;
import net.dravolor.jukechunk.Block.IronJukeChunkBlock;
import net.dravolor.jukechunk.Block.ModBlockEntities;

public class JukeChunkBlockEntity extends BlockEntity implements Container, Clearable {
    private final int range;
    private ItemStack record = ItemStack.EMPTY;

    /**
     * Non-null only between playRecord and stopPlayingSound; canTakeItem and checkMusicFinished
     * treat it as the playing flag.
     */
    private SoundEvent currentlyPlaying = null;
    /**
     * Keeps forcing and releasing to one toggle each; it is saved so a reloaded entity still knows
     * to release the chunk.
     */
    private boolean isChunkForceloaded = false;
    private long musicStartTime = 0;
    /**
     * Length in game ticks; checkMusicFinished skips a value of 0, so such a song is never stopped
     * by time.
     */
    private int musicDuration = 0;

    public JukeChunkBlockEntity(BlockPos pos, BlockState blockState, int range) {
        // The range alone decides which registered type this entity reports.
        super(getTypeForRange(range), pos, blockState);
        this.range = range;
    }

    /**
     * Maps 256, 512 and 768 to the copper, iron and gold types; any other value, including 1024,
     * yields the base type.
     */
    private static BlockEntityType<JukeChunkBlockEntity> getTypeForRange(int range) {
        return switch (range) {
            case CopperJukeChunkBlock.RANGE -> ModBlockEntities.COPPER_JUKE_CHUNK_BE.get();
            case IronJukeChunkBlock.RANGE -> ModBlockEntities.IRON_JUKE_CHUNK_BE.get();
            case GoldJukeChunkBlock.RANGE -> ModBlockEntities.GOLD_JUKE_CHUNK_BE.get();
            default -> ModBlockEntities.JUKE_CHUNK_BE.get();
        };
    }

    public int getRange() {
        return range;
    }

    // ==================== Container Implementation ====================

    @Override
    public int getContainerSize() {
        return 1; // JukeBoxes always have 1 slot for a record
    }

    @Override
    public boolean isEmpty() {
        return record.isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        return record;
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        // Only this method and the two below check the slot index; getItem returns the record for
        // any slot.
        if (slot == 0 && !record.isEmpty()) {
            // Return full stack if count >= stack size
            if (count >= record.getCount()) {
                ItemStack removed = record;
                record = ItemStack.EMPTY;
                stopPlayingSound();
                setChanged();
                return removed;
            } else {
                ItemStack removed = record.copy();
                removed.setCount(count);
                record.shrink(count);
                setChanged();
                return removed;
            }
        }
        return ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        if (slot == 0) {
            ItemStack removed = record;
            record = ItemStack.EMPTY;
            stopPlayingSound();
            setChanged();
            return removed;
        }
        return ItemStack.EMPTY;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot == 0) {
            // Stored as given, not copied, unlike setRecord, which copies and forces a count of 1.
            record = stack;
            setChanged();
            // Playback starts only on the server; the entity needs a level here.
            if (!stack.isEmpty() && !getLevel().isClientSide) {
                playRecord();
            } else if (stack.isEmpty()) {
                stopPlayingSound();
            }
        }
    }

    @Override
    public void clearContent() {
        record = ItemStack.EMPTY;
        stopPlayingSound();
        setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        return true; // Anyone can access
    }

    // Check if music is still playing - prevent removal during playback
    public boolean canTakeItem(Container container, int slot, ItemStack stack) {
        // Stays false from playRecord until stopPlayingSound clears currentlyPlaying, including
        // when checkMusicFinished does so.
        return currentlyPlaying == null; // Can only take when not playing
    }

    // ==================== JukeBox Logic ====================

    public ItemStack getRecord() {
        return record;
    }

    public void setRecord(ItemStack itemStack) {
        // Copying leaves the caller's stack untouched, and count 1 keeps exactly one disc in the
        // slot.
        this.record = itemStack.copy();
        this.record.setCount(1);
        setChanged();
        if (!getLevel().isClientSide) {
            playRecord();
        }
    }

    public void playRecord() {
        // playRecord stops any current song itself before starting the new one.
        if (getLevel() == null || record.isEmpty()) return;

        // Stop any currently playing music first
        if (currentlyPlaying != null) {
            stopPlayingSound();
        }

        JukeboxPlayable jukeboxplayable = record.get(DataComponents.JUKEBOX_PLAYABLE);
        // Items without the jukebox-playable component are held but never played.
        if (jukeboxplayable == null) return;

        var registries = getLevel().registryAccess();
        // A song reference that the level's registries cannot resolve leaves the Optional empty,
        // so nothing plays and nothing is forced.
        Optional<Holder<JukeboxSong>> optionalSongHolder = jukeboxplayable.song().unwrap(registries);

        if (optionalSongHolder.isPresent()) {
            Holder<JukeboxSong> songHolder = optionalSongHolder.get();
            SoundEvent soundEvent = songHolder.value().soundEvent().value();

            if (soundEvent != null) {
                currentlyPlaying = soundEvent;
                musicStartTime = getLevel().getGameTime();
                // Seconds times 20 ticks; a 185-second song gives 3700 ticks, and the cast drops
                // any fractional tick.
                musicDuration = (int)(songHolder.value().lengthInSeconds() * 20);

                // Only forceload chunks if music is playing
                forceLoadChunk();

                // Play sound centered on block
                broadcastSound(soundEvent);
            }
        }
    }

    public void playEjectSound() {
        if (getLevel() == null) return;

        // A null player sends the click to every nearby player rather than excluding one.
        getLevel().playSound(
                null,
                this.getBlockPos(),
                SoundEvents.WOODEN_BUTTON_CLICK_OFF,
                SoundSource.BLOCKS,
                1.0F,
                1.0F
        );
    }

    private void broadcastSound(SoundEvent sound) {
        if (getLevel() == null || sound == null) return;

        // Broadcast to players within range using getBlockPos()
        double x = getBlockPos().getX() + 0.5;
        double y = getBlockPos().getY() + 0.5;
        double z = getBlockPos().getZ() + 0.5;

        // Minecraft's hearing distance grows 16 blocks per unit of volume above 1, so 256 gives
        // volume 16 and roughly 256 blocks.
        getLevel().playSound(
                null,
                x, y, z,
                sound,
                SoundSource.RECORDS,
                range / 16.0f, // Volume based on range
                1.0f
        );
    }

    /**
     * The chunk release after this block runs even when nothing is playing, so a flag restored by
     * loadAdditional is still undone.
     */
    private void stopPlayingSound() {
        if (getLevel() == null) return;

        // Send stop packet to nearby players
        if (currentlyPlaying != null) {
            double x = getBlockPos().getX() + 0.5;
            double y = getBlockPos().getY() + 0.5;
            double z = getBlockPos().getZ() + 0.5;
            // Comparing squared values avoids a square root; range 256 gives 65536, and even 1024
            // squared fits in an int.
            double rangeSquared = (range * range);

            for (Player player : getLevel().players()) {
                // Only server-side players have a connection to send through.
                if (player instanceof ServerPlayer sp) {
                    if (sp.distanceToSqr(x, y, z) <= rangeSquared) {
                        sp.connection.send(new ClientboundStopSoundPacket(
                                currentlyPlaying.getLocation(),
                                SoundSource.RECORDS
                        ));
                    }
                }
            }

            // Resetting these makes checkMusicFinished and canTakeItem see the entity as idle.
            currentlyPlaying = null;
            musicStartTime = 0;
            musicDuration = 0;
        }

        // Always unforceload - music has stopped
        unforceLoadChunk();
    }

    // Stops playback once the song's duration has elapsed
    public void checkMusicFinished() {
        if (currentlyPlaying != null && getLevel() != null && musicDuration > 0) {
            long currentTime = getLevel().getGameTime();
            // With start tick 1000 and length 3700, playback stops at the first check on or after
            // tick 4700.
            if (currentTime - musicStartTime >= musicDuration) {
                stopPlayingSound();
            }
        }
    }

    @Override
    public void setChanged() {
        super.setChanged();
        if (getLevel() != null) {
            // Lets neighbours that read this block's output signal, such as comparators, update
            // after each change.
            getLevel().updateNeighbourForOutputSignal(getBlockPos(), getBlockState().getBlock());
        }
    }

    private void forceLoadChunk() {
        if (getLevel() instanceof ServerLevel serverLevel && !isChunkForceloaded) {
            BlockPos pos = getBlockPos();
            // The shift floors toward negative infinity, so x = -1 gives chunk -1, not 0.
            int chunkX = pos.getX() >> 4;
            int chunkZ = pos.getZ() >> 4;
            // Only the block's own chunk is forced, not the chunks across its range.
            serverLevel.setChunkForced(chunkX, chunkZ, true);
            isChunkForceloaded = true;
        }
    }

    private void unforceLoadChunk() {
        if (getLevel() instanceof ServerLevel serverLevel && isChunkForceloaded) {
            BlockPos pos = getBlockPos();
            int chunkX = pos.getX() >> 4;
            int chunkZ = pos.getZ() >> 4;
            serverLevel.setChunkForced(chunkX, chunkZ, false);
            isChunkForceloaded = false;
        }
    }

    @Override
    public void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        // An empty slot writes no Record key.
        if (!record.isEmpty()) {
            tag.put("Record", record.save(provider));
        }
        // loadAdditional does not read this back; range always comes from the constructor.
        tag.putInt("Range", range);
        tag.putBoolean("ChunkForceloaded", isChunkForceloaded);
    }

    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        // Without a Record key the current record is kept as it is, not cleared.
        if (tag.contains("Record")) {
            // Only the record and the force-load flag are restored on load, so play state starts
            // fresh.
            record = ItemStack.parseOptional(provider, tag.getCompound("Record"));
        }
        // A chunk forced before the save stays forced, so a later stop must still release it.
        isChunkForceloaded = tag.getBoolean("ChunkForceloaded");
    }
}
