/*
 * Drives the mod through JukeChunkExample's helpers and checks what players and the level observe:
 * played sounds, stop packets on each player's connection, forced chunks and dropped items. The
 * game is started once for the class. Each test gets a new level with one player 100 blocks east
 * of POS. place and placeWithDisc set a tier at a position, and the second also uses a single cat
 * disc on it through the same click path as main; ticks advances the level one tick at a time.
 * Registries stay filled across tests, so only the level state is fresh per test.
 */
package net.dravolor.jukechunk;

import static net.dravolor.jukechunk.example.JukeChunkExample.MUSIC_DISC_CAT;
import static net.dravolor.jukechunk.example.JukeChunkExample.addPlayer;
import static net.dravolor.jukechunk.example.JukeChunkExample.drops;
import static net.dravolor.jukechunk.example.JukeChunkExample.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level.PlayedSound;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.fml.common.Mod;
import net.dravolor.jukechunk.Block.ModBlockEntities;
import net.dravolor.jukechunk.Block.ModBlocks;
import net.dravolor.jukechunk.BlockEntities.JukeChunkBlockEntity;
import net.dravolor.jukechunk.Items.ModItems;
import net.dravolor.jukechunk.creativemodetab.ModCreativeTabs;
import net.dravolor.jukechunk.example.JukeChunkExample;

class JukeChunkTest {
    /**
     * 185 seconds × 20 ticks = 3700 ticks, the cat song's length.
     */
    private static final int SONG_TICKS = JukeChunkExample.CAT_SECONDS * 20;
    /**
     * The packet expected when a song stops; its name also serves as the sound location the played
     * disc should have.
     */
    private static final ClientboundStopSoundPacket STOP = new ClientboundStopSoundPacket(
            ResourceLocation.withDefaultNamespace("music_disc.cat"), SoundSource.RECORDS);
    /**
     * Lies in chunk (8 >> 4, 40 >> 4) = (0, 2), hence POS_CHUNK; its centre is (8.5, 64.5, 40.5).
     */
    private static final BlockPos POS = new BlockPos(8, 64, 40);
    private static final Set<ChunkPos> POS_CHUNK = Set.of(new ChunkPos(0, 2));

    private ServerLevel level;
    private ServerPlayer player;

    @BeforeAll
    static void startGame() {
        JukeChunkExample.start();
    }

    @BeforeEach
    void newLevel() {
        level = JukeChunkExample.newLevel();
        // 100 blocks east keeps the player within every tier's range, the smallest being 256, so
        // it receives stop packets.
        player = addPlayer(level, POS.getX() + 100, POS.getY(), POS.getZ());
    }

    private JukeChunkBlockEntity place(Supplier<Block> tier, BlockPos pos) {
        level.setBlock(pos, tier.get().defaultBlockState(), 3);
        // The cast relies on each tier's block creating a JukeChunkBlockEntity when placed.
        return (JukeChunkBlockEntity) level.getBlockEntity(pos);
    }

    private JukeChunkBlockEntity placeWithDisc(Supplier<Block> tier) {
        JukeChunkBlockEntity jukeChunk = place(tier, POS);
        // A single disc, so the player's hand is empty afterwards.
        use(level, player, POS, new ItemStack(MUSIC_DISC_CAT));
        return jukeChunk;
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            level.tick();
        }
    }

    @Test
    void startRegistersEverythingUnderTheModsNamespace() {
        assertEquals(Jukechunk.MODID, Jukechunk.class.getAnnotation(Mod.class).value());
        List<String> tiers = List.of("jukechunk", "copper_jukechunk", "iron_jukechunk", "gold_jukechunk");
        // List equality also checks order: the four tiers register in the same order in blocks,
        // items and block entity types.
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE)) {
            assertEquals(tiers, registry.keySet().stream()
                    .filter(id -> id.namespace().equals("jukechunk")).map(ResourceLocation::path).toList());
        }
        // Compared whole, since start registers no creative tab of the game's own.
        assertEquals(Set.of(ResourceLocation.fromNamespaceAndPath("jukechunk", "greek_food_tab")),
                BuiltInRegistries.CREATIVE_MODE_TAB.keySet());
    }

    @Test
    void creativeTabListsTheFourBlocksUnderATranslatedTitle() throws IOException {
        CreativeModeTab tab = ModCreativeTabs.JUKECHUNK_TAB.get();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(level.registryAccess()));
        // The title compares as its translation key; the lang file check below ties that key to an
        // English entry.
        assertEquals("itemGroup.jukechunk", tab.getDisplayName().getString());
        assertSame(ModItems.JUKECHUNK.get(), tab.getIconItem().getItem());
        assertEquals(List.of(ModItems.JUKECHUNK.get(), ModItems.COPPER_JUKECHUNK.get(), ModItems.IRON_JUKECHUNK.get(),
                ModItems.GOLD_JUKECHUNK.get()), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        String lang = new String(getClass().getResourceAsStream("/assets/jukechunk/lang/en_us.json").readAllBytes());
        assertTrue(lang.contains("\"itemGroup.jukechunk\":"));
    }

    @Test
    void discPlaysAtTheBlockCentreAndForcesItsChunk() {
        JukeChunkBlockEntity jukeChunk = place(ModBlocks.JUKECHUNKBLOCK, POS);
        ItemStack hand = new ItemStack(MUSIC_DISC_CAT, 2);
        use(level, player, POS, hand);

        assertEquals(1, hand.getCount());
        assertEquals(1, jukeChunk.getRecord().getCount());
        PlayedSound played = level.playedSounds().get(0);
        // The song plays at the block's centre, each coordinate plus 0.5.
        assertEquals(List.of(8.5, 64.5, 40.5), List.of(played.x(), played.y(), played.z()));
        assertEquals(STOP.name(), played.sound().getLocation());
        assertEquals(SoundSource.RECORDS, played.source());
        // Volume is range / 16: 1024 / 16 = 64.
        assertEquals(64.0F, played.volume());
        assertEquals(POS_CHUNK, level.getForcedChunks());
    }

    @Test
    void songStopsAtItsLengthForPlayersWithinRange() {
        placeWithDisc(ModBlocks.JUKECHUNKBLOCK);
        // atRange stands exactly 1024 blocks east of the centre and beyond stands 1024.5 blocks
        // north. So the stop reaches a player at the range's edge but not one half a block past
        // it.
        ServerPlayer atRange = addPlayer(level, POS.getX() + 0.5 + 1024, POS.getY() + 0.5, POS.getZ() + 0.5);
        ServerPlayer beyond = addPlayer(level, POS.getX() + 0.5, POS.getY() + 0.5, POS.getZ() + 0.5 - 1024.5);

        // After 3699 ticks the song still plays and the chunk stays forced; the 3700th tick stops
        // both.
        ticks(SONG_TICKS - 1);
        assertEquals(List.of(), atRange.connection.sentPackets());
        assertEquals(POS_CHUNK, level.getForcedChunks());

        ticks(1);
        assertEquals(List.of(STOP), atRange.connection.sentPackets());
        assertEquals(List.of(), beyond.connection.sentPackets());
        assertEquals(Set.of(), level.getForcedChunks());
    }

    @Test
    void usingAFullJukeChunkEjectsTheRecord() {
        JukeChunkBlockEntity jukeChunk = placeWithDisc(ModBlocks.JUKECHUNKBLOCK);
        // An empty hand passes useItemOn, so useWithoutItem ejects.
        use(level, player, POS, ItemStack.EMPTY);

        assertEquals(List.of(STOP), player.connection.sentPackets());
        assertEquals(Set.of(), level.getForcedChunks());
        // Index 1 because index 0 is the song itself.
        PlayedSound click = level.playedSounds().get(1);
        assertSame(SoundEvents.WOODEN_BUTTON_CLICK_OFF, click.sound());
        assertEquals(SoundSource.BLOCKS, click.source());
        assertEquals(List.of(MUSIC_DISC_CAT), drops(level).stream().map(ItemStack::getItem).toList());
        assertTrue(jukeChunk.isEmpty());
    }

    @Test
    void breakingStopsTheSongAndDropsTheRecordAndTheTiersItem() {
        placeWithDisc(ModBlocks.COPPER_JUKECHUNK);
        // removeBlock reaches onRemove, which drops first the record and then the copper tier's
        // own item, the order the next assertion expects.
        level.removeBlock(POS, false);

        assertEquals(List.of(STOP), player.connection.sentPackets());
        assertEquals(Set.of(), level.getForcedChunks());
        assertEquals(List.of(MUSIC_DISC_CAT, ModItems.COPPER_JUKECHUNK.get()),
                drops(level).stream().map(ItemStack::getItem).toList());
    }

    @Test
    void recordSurvivesSaveAndLoad() {
        JukeChunkBlockEntity jukeChunk = placeWithDisc(ModBlocks.JUKECHUNKBLOCK);
        CompoundTag tag = new CompoundTag();
        // The record is written to a tag and read into a fresh entity of the base type at the same
        // position.
        jukeChunk.saveAdditional(tag, level.registryAccess());

        JukeChunkBlockEntity loaded = ModBlockEntities.JUKE_CHUNK_BE.get().create(POS, jukeChunk.getBlockState());
        loaded.loadAdditional(tag, level.registryAccess());
        assertSame(MUSIC_DISC_CAT, loaded.getRecord().getItem());
        assertEquals(1, loaded.getRecord().getCount());

        // A reload keeps the chunk forced; taking the record out of the loaded entity releases it.
        loaded.setLevel(level);
        loaded.removeItemNoUpdate(0);
        assertEquals(Set.of(), level.getForcedChunks());
    }

    @Test
    void containerInsertPlaysAndTheRecordStaysWhileItPlays() {
        JukeChunkBlockEntity jukeChunk = place(ModBlocks.JUKECHUNKBLOCK, POS);
        // setItem, the container path, starts the song and forces the chunk just as a click does.
        jukeChunk.setItem(0, new ItemStack(MUSIC_DISC_CAT));

        assertEquals(STOP.name(), level.playedSounds().get(0).sound().getLocation());
        assertEquals(POS_CHUNK, level.getForcedChunks());
        // canTakeItem refuses the record while the song runs and allows it once SONG_TICKS ticks
        // have passed.
        assertFalse(jukeChunk.canTakeItem(null, 0, jukeChunk.getItem(0)));
        ticks(SONG_TICKS);
        assertTrue(jukeChunk.canTakeItem(null, 0, jukeChunk.getItem(0)));
    }

    @Test
    void eachTierHasItsOwnTypeAndRangeAndPlaysAtRangeOver16() {
        record Tier(Supplier<Block> block, Supplier<BlockEntityType<JukeChunkBlockEntity>> type, int range) {
        }
        for (Tier tier : List.of(new Tier(ModBlocks.JUKECHUNKBLOCK, ModBlockEntities.JUKE_CHUNK_BE, 1024),
                new Tier(ModBlocks.COPPER_JUKECHUNK, ModBlockEntities.COPPER_JUKE_CHUNK_BE, 256),
                new Tier(ModBlocks.IRON_JUKECHUNK, ModBlockEntities.IRON_JUKE_CHUNK_BE, 512),
                new Tier(ModBlocks.GOLD_JUKECHUNK, ModBlockEntities.GOLD_JUKE_CHUNK_BE, 768))) {
            // @BeforeEach runs once per test method, so each tier calls it again for a fresh level
            // and player.
            newLevel();
            JukeChunkBlockEntity jukeChunk = placeWithDisc(tier.block());
            assertSame(tier.type().get(), jukeChunk.getType());
            assertEquals(tier.range(), jukeChunk.getRange());
            // A type's create gives the same range, so each type carries its range; volumes come
            // to 64, 16, 32 and 48.
            assertEquals(tier.range(), tier.type().get().create(POS, jukeChunk.getBlockState()).getRange());
            assertEquals(tier.range() / 16.0F, level.playedSounds().get(0).volume());
        }
    }

    @Test
    void negativePositionForcesTheFlooredChunk() {
        // Floored chunks: -1 >> 4 = -1 and -17 >> 4 = -2; truncating toward zero would give (0,
        // -1) instead.
        BlockPos pos = new BlockPos(-1, 64, -17);
        place(ModBlocks.JUKECHUNKBLOCK, pos);
        use(level, player, pos, new ItemStack(MUSIC_DISC_CAT));
        assertEquals(Set.of(new ChunkPos(-1, -2)), level.getForcedChunks());
    }

    @Test
    void partialRemoveKeepsTheSongAndFullRemoveStopsIt() {
        JukeChunkBlockEntity jukeChunk = place(ModBlocks.JUKECHUNKBLOCK, POS);
        // setItem keeps both discs, unlike setRecord, which stores one.
        jukeChunk.setItem(0, new ItemStack(MUSIC_DISC_CAT, 2));

        // Taking one of two leaves a disc in slot 0, so no stop packet is sent and the chunk stays
        // forced.
        assertEquals(1, jukeChunk.removeItem(0, 1).getCount());
        assertEquals(1, jukeChunk.getItem(0).getCount());
        assertEquals(List.of(), player.connection.sentPackets());
        assertEquals(POS_CHUNK, level.getForcedChunks());

        // Taking the last one empties the slot, which stops the song and releases the chunk.
        assertEquals(1, jukeChunk.removeItem(0, 1).getCount());
        assertTrue(jukeChunk.isEmpty());
        assertEquals(List.of(STOP), player.connection.sentPackets());
        assertEquals(Set.of(), level.getForcedChunks());
    }

    @Test
    void setRecordStoresOneCopy() {
        JukeChunkBlockEntity jukeChunk = place(ModBlocks.JUKECHUNKBLOCK, POS);
        ItemStack stack = new ItemStack(MUSIC_DISC_CAT, 3);
        // setRecord leaves the given stack at 3 and stores a separate one-item copy, which
        // shrinking the original to zero does not touch.
        jukeChunk.setRecord(stack);

        assertEquals(3, stack.getCount());
        assertEquals(1, jukeChunk.getRecord().getCount());
        stack.shrink(3);
        assertEquals(1, jukeChunk.getRecord().getCount());
    }

    @Test
    void nonDiscOrEmptyHandOnAnEmptyJukeChunkChangesNothing() {
        JukeChunkBlockEntity jukeChunk = place(ModBlocks.JUKECHUNKBLOCK, POS);
        ItemStack sticks = new ItemStack(JukeChunkExample.STICK, 2);
        // Sticks lack the jukebox component and the block is empty, so both clicks end in PASS
        // without any sound, drop or forced chunk.
        use(level, player, POS, sticks);
        use(level, player, POS, ItemStack.EMPTY);

        assertEquals(2, sticks.getCount());
        assertTrue(jukeChunk.isEmpty());
        assertEquals(List.of(), level.playedSounds());
        assertEquals(Set.of(), level.getForcedChunks());
        assertEquals(List.of(), drops(level));
    }
}
