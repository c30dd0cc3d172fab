/*
 * Scripts a game session around the mod and prints the outcome for each JukeChunk tier. start
 * builds shared state once: the cat disc, a stick, the cat song, a RegistryAccess over that song,
 * and then the mod on its own event bus followed by the RegisterEvents that let its deferred
 * registers fill the built-in registries. newLevel, addPlayer, use and drops are the helpers every
 * scenario goes through, and newLevel depends on start having run first. main lists what was
 * registered and the tab's contents. Then, for each tier and each ending, it builds a fresh level,
 * inserts a disc, ends the song one way and reports stop packets, drops, forced chunks and sounds.
 */
package net.dravolor.jukechunk.example;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.dravolor.jukechunk.Jukechunk;
import net.dravolor.jukechunk.Block.ModBlocks;
import net.dravolor.jukechunk.creativemodetab.ModCreativeTabs;

/**
 * Plays the game's part, on the game stand-in in stubs/: loads the mod as NeoForge would, then
 * uses a music disc on each JukeChunk tier in a server level and prints what the mod did. The
 * tests start the mod through the same methods.
 */
public final class JukeChunkExample {
    /**
     * Key of the cat song. The disc's jukebox-playable component and the song registered in start
     * both use it, which is how a disc is tied to the song's length.
     */
    private static final ResourceKey<JukeboxSong> CAT =
            ResourceKey.create(Registries.JUKEBOX_SONG, ResourceLocation.withDefaultNamespace("cat"));
    /**
     * Song length in seconds. At 20 ticks a second the song runs 185 × 20 = 3700 ticks, the loop
     * count main uses for the song-end case.
     */
    public static final int CAT_SECONDS = 185;
    /**
     * Carries the jukebox-playable component that JukeChunkBlock.useItemOn checks before taking a
     * stack.
     */
    public static final Item MUSIC_DISC_CAT = new Item(new Item.Properties().jukeboxPlayable(CAT));
    /**
     * An item without that component, so using it on the block passes through.
     */
    public static final Item STICK = new Item(new Item.Properties());
    /**
     * Base block first, then copper, iron and gold; main prints the tiers in this order.
     */
    private static final List<Supplier<Block>> TIERS = List.of(ModBlocks.JUKECHUNKBLOCK, ModBlocks.COPPER_JUKECHUNK,
            ModBlocks.IRON_JUKECHUNK, ModBlocks.GOLD_JUKECHUNK);
    /**
     * Null until start runs, then shared by every level newLevel makes; being non-null also marks
     * start as done.
     */
    private static RegistryAccess registryAccess;

    /**
     * The game's start-up, once: its own items and songs, then the mod constructed with its bus
     * and the registry events posted in the game's order.
     */
    public static synchronized void start() {
        // Makes start idempotent, so main and each test class can both call it; synchronized keeps
        // two concurrent first calls from registering twice.
        if (registryAccess != null) {
            return;
        }
        // Registered under the minecraft namespace, so the mod-namespace listings in main and the
        // tests leave these out.
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace("music_disc_cat"), MUSIC_DISC_CAT);
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace("stick"), STICK);
        // The song lives in its own registry outside BuiltInRegistries and is reached only through
        // registryAccess.
        Registry<JukeboxSong> songs = new Registry<>(Registries.JUKEBOX_SONG);
        Registry.register(songs, CAT.location(), new JukeboxSong(Holder.direct(SoundEvent.createVariableRangeEvent(
                ResourceLocation.withDefaultNamespace("music_disc.cat"))), CAT_SECONDS));
        registryAccess = new RegistryAccess(songs);

        IEventBus modBus = BusBuilder.builder().build();
        // The constructor only attaches the mod's registers to modBus; nothing is registered until
        // the events below are posted.
        new Jukechunk(modBus);
        // Blocks come before block entity types because the types refer to the block suppliers;
        // the tab, which lists the mod's items, comes last.
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.BLOCK_ENTITY_TYPE,
                BuiltInRegistries.ITEM, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            modBus.post(new RegisterEvent(registry));
        }
    }

    /**
     * Call start first: before that the shared access is still null.
     */
    public static ServerLevel newLevel() {
        return new ServerLevel(registryAccess);
    }

    public static ServerPlayer addPlayer(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer();
        player.setPos(x, y, z);
        level.addNewPlayer(player);
        return player;
    }

    /**
     * A right click on the block with the main hand's stack, as the server handles it.
     */
    public static void use(ServerLevel level, ServerPlayer player, BlockPos pos, ItemStack hand) {
        BlockState state = level.getBlockState(pos);
        BlockHitResult hit = new BlockHitResult(pos);
        // The held stack gets the first try. Only PASS_TO_DEFAULT_BLOCK_INTERACTION lets
        // useWithoutItem run, so an empty hand or a stick on a full JukeChunk ejects its record.
        if (state.useItemOn(hand, level, player, InteractionHand.MAIN_HAND, hit)
                == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
            state.useWithoutItem(level, player, hit);
        }
    }

    /**
     * Collects the stack of every item entity in the level, which is where popResource puts
     * dropped records and block items.
     */
    public static List<ItemStack> drops(ServerLevel level) {
        List<ItemStack> drops = new ArrayList<>();
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof ItemEntity item) {
                drops.add(item.getItem());
            }
        }
        return drops;
    }

    public static void main(String[] args) {
        start();
        // Prints the id in Jukechunk's @Mod annotation, which the tests check equals MODID.
        System.out.println("constructed mod " + Jukechunk.class.getAnnotation(Mod.class).value());
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM,
                BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            // Only ids in the mod's namespace are listed, in registration order.
            System.out.println("registered " + registry.key().location().path() + ": "
                    + registry.keySet().stream().filter(id -> id.namespace().equals(Jukechunk.MODID)).toList());
        }
        // The tab's items are filled by buildContents, so it runs before getDisplayItems is read.
        CreativeModeTab tab = ModCreativeTabs.JUKECHUNK_TAB.get();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(registryAccess));
        System.out.println("tab title " + tab.getDisplayName().getString() + ", icon " + tab.getIconItem()
                + ", items " + tab.getDisplayItems());

        // A negative x checks chunk flooring: -40 lies in chunk x -3 (floor of -40 / 16 = -2.5)
        // and 8 lies in chunk z 0, so the forced set should print chunk (-3, 0).
        BlockPos pos = new BlockPos(-40, 64, 8);
        for (Supplier<Block> tier : TIERS) {
            System.out.println();
            System.out.println(BuiltInRegistries.BLOCK.getKey(tier.get()) + " at " + pos);
            for (String ending : List.of("song end", "used again", "broken")) {
                // Only the base tier runs the 3700-tick song-end case; the other tiers try only
                // the eject and break endings.
                if (ending.equals("song end") && tier != ModBlocks.JUKECHUNKBLOCK) {
                    continue;
                }
                // Each ending gets a new level, so nothing carries over from the previous ending.
                ServerLevel level = newLevel();
                // The near player is 100 blocks east, within every tier's range (the smallest is
                // 256). The far one is 2000 blocks east, beyond the largest (1024), so only the
                // near one should get the stop packet.
                ServerPlayer near = addPlayer(level, pos.getX() + 100, 64, pos.getZ());
                ServerPlayer far = addPlayer(level, pos.getX() + 2000, 64, pos.getZ());
                level.setBlock(pos, tier.get().defaultBlockState(), 3);
                // Two discs, so the hand shows one left after the insert takes a single copy.
                ItemStack hand = new ItemStack(MUSIC_DISC_CAT, 2);
                use(level, near, pos, hand);
                System.out.println("  disc used, hand now " + hand + ": " + level.playedSounds()
                        + "; forced " + level.getForcedChunks());
                switch (ending) {
                    case "song end" -> {
                        for (int tick = 0; tick < CAT_SECONDS * 20; tick++) {
                            level.tick();
                        }
                    }
                    // An empty hand has no jukebox component, so useItemOn passes and
                    // useWithoutItem ejects the disc.
                    case "used again" -> use(level, near, pos, ItemStack.EMPTY);
                    // Removing the block runs onRemove, which drops the record and the tier's own
                    // item.
                    default -> level.removeBlock(pos, false);
                }
                // subList(1, ...) skips the first played sound, the song started by the disc,
                // leaving only the sounds the ending caused.
                System.out.println("  " + ending + " after " + level.getGameTime() + " ticks: stop packets near "
                        + near.connection.sentPackets() + ", far " + far.connection.sentPackets() + "; dropped "
                        + drops(level) + "; forced " + level.getForcedChunks() + "; sounds "
                        + level.playedSounds().subList(1, level.playedSounds().size()));
            }
        }
    }
}
