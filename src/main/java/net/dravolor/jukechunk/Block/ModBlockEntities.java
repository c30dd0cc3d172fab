/*
 * Registers the four JukeChunk block entity types under the "jukechunk" namespace. Each type is
 * bound to one block from ModBlocks and builds a JukeChunkBlockEntity with a fixed range: 1024 for
 * the base block, and the copper, iron and gold RANGE constants for the others. The factories are
 * lambdas, so ModBlocks' suppliers are only read when this register runs them.
 * JukeChunkBlockEntity.getTypeForRange reads these same suppliers back, so every range used here
 * must match a case there.
 */
package net.dravolor.jukechunk.Block;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.dravolor.jukechunk.BlockEntities.JukeChunkBlockEntity;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "jukechunk");

    /**
     * The 1024 matches no case in getTypeForRange, so it falls to that switch's default, which is
     * this same type.
     */
    public static final Supplier<BlockEntityType<JukeChunkBlockEntity>> JUKE_CHUNK_BE =
            BLOCK_ENTITY_TYPES.register("jukechunk", () ->
                    BlockEntityType.Builder.of(
                            (pos, state) -> new JukeChunkBlockEntity(pos, state, 1024),
                            ModBlocks.JUKECHUNKBLOCK.get()
                    ).build(null));

    /**
     * If a factory's range matched no case in getTypeForRange, the entity would report
     * JUKE_CHUNK_BE as its type while being created for this one.
     */
    public static final Supplier<BlockEntityType<JukeChunkBlockEntity>> COPPER_JUKE_CHUNK_BE =
            BLOCK_ENTITY_TYPES.register("copper_jukechunk", () ->
                    BlockEntityType.Builder.of(
                            (pos, state) -> new JukeChunkBlockEntity(pos, state,
                                    CopperJukeChunkBlock.RANGE),
                            ModBlocks.COPPER_JUKECHUNK.get()
                    ).build(null));

    public static final Supplier<BlockEntityType<JukeChunkBlockEntity>> IRON_JUKE_CHUNK_BE =
            BLOCK_ENTITY_TYPES.register("iron_jukechunk", () ->
                    BlockEntityType.Builder.of(
                            (pos, state) -> new JukeChunkBlockEntity(pos, state,
                                    IronJukeChunkBlock.RANGE),
                            ModBlocks.IRON_JUKECHUNK.get()
                    ).build(null));

    public static final Supplier<BlockEntityType<JukeChunkBlockEntity>> GOLD_JUKE_CHUNK_BE =
            BLOCK_ENTITY_TYPES.register("gold_jukechunk", () ->
                    BlockEntityType.Builder.of(
                            (pos, state) -> new JukeChunkBlockEntity(pos, state,
                                    GoldJukeChunkBlock.RANGE),
                            ModBlocks.GOLD_JUKECHUNK.get()
                    ).build(null));

    /**
     * Binds the deferred register to the given bus so the factories above run when block entity
     * registration fires.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITY_TYPES.register(eventBus);
    }
}
