/*
 * Registers one block entity type under the name "jukechunk" through a Forge deferred register and
 * exposes it as a supplier. JukeChunkBlockEntity's constructor reads that supplier, and the main
 * mod class attaches the register to the mod event bus.
 */
package net.dravolor.jukechunk_1_20_1.Block;

import java.util.function.Supplier;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.dravolor.jukechunk_1_20_1.Jukechunk_1_20_1;
import net.dravolor.jukechunk_1_20_1.BlockEntities.JukeChunkBlockEntity;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, Jukechunk_1_20_1.MODID);

    public static final Supplier<BlockEntityType<JukeChunkBlockEntity>> JUKE_CHUNK_BE =
            BLOCK_ENTITY_TYPES.register("jukechunk", 
                    () -> BlockEntityType.Builder.m_155273_(JukeChunkBlockEntity::new, ModBlocks.JUKECHUNKBLOCK.get())
                            .m_58966_(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITY_TYPES.register(eventBus);
    }
}
