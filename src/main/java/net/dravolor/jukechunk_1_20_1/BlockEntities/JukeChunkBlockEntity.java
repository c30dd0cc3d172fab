/*
 * Holds a single record stack. When a record is placed, the server plays its sound, force-loads
 * the surrounding chunk and tells nearby clients through a mod packet, and removing or clearing
 * the record reverses all three. The Container methods and setRecord all funnel into playRecord or
 * stopPlayingSound, which share currentlyPlaying and isChunkForceloaded. The flag is saved in NBT
 * with the record.
 */
package net.dravolor.jukechunk_1_20_1.BlockEntities;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.dravolor.jukechunk_1_20_1.Block.ModBlockEntities;
import net.dravolor.jukechunk_1_20_1.network.JukeChunkSoundPacket;
import net.dravolor.jukechunk_1_20_1.network.PacketHandler;

/**
 * Block entity for the JukeChunk block: holds one record, plays it over a long range
 * and keeps its chunk force-loaded while playing.
 */
public class JukeChunkBlockEntity extends BlockEntity implements Container, Clearable {
    /**
     * Used both as the packet radius and as the stop-sound radius; stopPlayingSound squares it to
     * 1024 * 1024 = 1,048,576, which still fits in an int.
     */
    private static final int RANGE = 1024; // in blocks
    
    private ItemStack record = ItemStack.f_41583_;
    /**
     * Set by playRecord and cleared by stopPlayingSound; m_271862_ reads it to block extraction,
     * and stopPlayingSound reads it to decide whether stop packets go out.
     */
    private SoundEvent currentlyPlaying = null;
    /**
     * Keeps the chunk from being forced or released twice.
     */
    private boolean isChunkForceloaded = false;
    private long musicStartTime = 0;
    private int musicDuration = 0;

    public JukeChunkBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.JUKE_CHUNK_BE.get(), pos, blockState);
    }

    @Override
    public int m_6643_() {
        return 1; // Only one slot
    }

    @Override
    public boolean m_7983_() {
        return record.m_41619_();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return record;
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        if (slot == 0 && !record.m_41619_()) {
            if (count >= record.m_41613_()) {
                ItemStack stack = record;
                record = ItemStack.f_41583_;
                stopPlayingSound();
                m_6596_();
                return stack;
            } else {
                ItemStack stack = record.m_41777_();
                stack.m_41764_(count);
                record.m_41774_(count);
                m_6596_();
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        if (slot == 0) {
            ItemStack stack = record;
            record = ItemStack.f_41583_;
            stopPlayingSound();
            m_6596_();
            return stack;
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot == 0) {
            this.record = stack;
            m_6596_();
            
            if (!stack.m_41619_()) {
                if (!m_58904_().f_46443_) {
                    playRecord();
                }
            } else {
                stopPlayingSound();
            }
        }
    }

    @Override
    public void m_6211_() {
        this.record = ItemStack.f_41583_;
        stopPlayingSound();
        m_6596_();
    }

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public boolean m_271862_(Container container, int slot, ItemStack stack) {
        return currentlyPlaying == null; // Only allow taking the record out if not playing
    }

    public ItemStack getRecord() {
        return record;
    }

    /**
     * Stores the result of m_41777_ passed through m_41764_(1), matching the single slot. Playback
     * starts only when the level's f_46443_ flag is false.
     */
    public void setRecord(ItemStack stack) {
        this.record = stack.m_41777_();
        this.record.m_41764_(1);
        m_6596_();
        
        if (!m_58904_().f_46443_) {
            playRecord();
        }
    }

    /**
     * Returns early without a level or a record, and only a RecordItem with a non-null sound
     * starts playback. Any earlier sound is stopped first, which also releases the chunk, so the
     * forceLoadChunk that follows forces it again instead of being skipped by the flag.
     */
    public void playRecord() {
        if (m_58904_() == null || record.m_41619_()) {
            return;
        }

        if (currentlyPlaying != null) {
            stopPlayingSound();
        }

        if (record.m_41720_() instanceof RecordItem recordItem) {
            SoundEvent sound = recordItem.m_43051_();
            if (sound != null) {
                currentlyPlaying = sound;
                musicStartTime = m_58904_().m_46467_();
                musicDuration = 3600;
                
                forceLoadChunk();
                notifyClients(true);
                broadcastSound(sound);
            }
        }
    }

    public void playEjectSound() {
        if (m_58904_() == null) return;
        m_58904_().m_5594_(null, m_58899_(), SoundEvents.f_12631_, SoundSource.BLOCKS, 1.0f, 1.0f);
    }

    private void notifyClients(boolean playing) {
        if (m_58904_() != null && !m_58904_().f_46443_) {
            // Send packet to all players within range to play/stop music
            JukeChunkSoundPacket packet = new JukeChunkSoundPacket(m_58899_(), playing, RANGE);
            PacketHandler.sendToNearbyPlayers(m_58904_(), m_58899_(), RANGE, packet);
        }
    }

    private void broadcastSound(SoundEvent sound) {
        if (m_58904_() == null || sound == null) {
            return;
        }
        
        // Play the record at the block center; the high volume makes it carry far
        double x = m_58899_().m_123341_() + 0.5;
        double y = m_58899_().m_123342_() + 0.5;
        double z = m_58899_().m_123343_() + 0.5;
        
        m_58904_().m_6263_(null, x, y, z, sound, SoundSource.RECORDS, 64.0f, 1.0f);
    }

    /**
     * Stop packets and the reset of the playback fields happen only when currentlyPlaying is set.
     * The client notice and chunk release run on every call, and the release does nothing once the
     * flag is false.
     */
    private void stopPlayingSound() {
        if (m_58904_() == null) return;
        
        if (currentlyPlaying != null) {
            // Send stop sound packet to all nearby players
            double x = m_58899_().m_123341_() + 0.5;
            double y = m_58899_().m_123342_() + 0.5;
            double z = m_58899_().m_123343_() + 0.5;
            
            double nearbyRangeSquared = RANGE * RANGE; // Square of range
            
            // Only ServerPlayer entries are checked; a player whose m_20275_ value is 1,000,000
            // passes the 1,048,576 limit, and one at 1,100,000 does not.
            for (Player player : m_58904_().m_6907_()) {
                if (player instanceof ServerPlayer serverPlayer) {
                    double distSq = serverPlayer.m_20275_(x, y, z);
                    
                    if (distSq <= nearbyRangeSquared) {
                        serverPlayer.f_8906_.m_9829_(
                            new ClientboundStopSoundPacket(currentlyPlaying.m_11660_(), SoundSource.RECORDS)
                        );
                    }
                }
            }
            
            currentlyPlaying = null;
            musicStartTime = 0;
            musicDuration = 0;
        }
        
        notifyClients(false);
        unforceLoadChunk();
    }

    public void checkMusicFinished() {
    }

    @Override
    public void m_6596_() {
        super.m_6596_();
        if (m_58904_() != null) {
            m_58904_().m_46717_(m_58899_(), m_58900_().m_60734_());
        }
    }

    private void forceLoadChunk() {
        // Forcing goes through ServerLevel, so calls on the client side or without a level return
        // early.
        if (!(m_58904_() instanceof ServerLevel serverLevel)) {
            return;
        }
        
        if (isChunkForceloaded) {
            return; // Already loaded
        }
        
        BlockPos pos = m_58899_();
        // A right shift by 4 turns block coordinates into chunk coordinates and floors negatives:
        // x = 35 gives 2, and x = -17 gives -2.
        int chunkX = pos.m_123341_() >> 4;
        int chunkZ = pos.m_123343_() >> 4;
        
        // Force load the chunk and keep it loaded
        serverLevel.m_8602_(chunkX, chunkZ, true);
        isChunkForceloaded = true;
    }

    /**
     * The flag is saved to NBT, so after a reload a chunk forced earlier is still released by
     * this method.
     */
    private void unforceLoadChunk() {
        if (!(m_58904_() instanceof ServerLevel serverLevel)) {
            return;
        }
        
        if (!isChunkForceloaded) {
            return; // Not loaded
        }
        
        BlockPos pos = m_58899_();
        int chunkX = pos.m_123341_() >> 4;
        int chunkZ = pos.m_123343_() >> 4;
        
        // Release the forced chunk loading
        serverLevel.m_8602_(chunkX, chunkZ, false);
        isChunkForceloaded = false;
    }

    // NBT Serialization
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        
        if (!record.m_41619_()) {
            tag.m_128365_("Record", record.m_41739_(new CompoundTag()));
        }
        tag.m_128379_("ChunkForceloaded", isChunkForceloaded);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        
        if (tag.m_128441_("Record")) {
            record = ItemStack.m_41712_(tag.m_128469_("Record"));
        }
        isChunkForceloaded = tag.m_128471_("ChunkForceloaded");
    }
}
