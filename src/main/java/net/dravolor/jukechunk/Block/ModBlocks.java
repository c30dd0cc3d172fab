/*
 * Registers the four JukeChunk blocks under the "jukechunk" namespace, all with strength 2.0 and
 * wood sounds. The base block is a plain JukeChunkBlock given range 1024, while the copper, iron
 * and gold subclasses supply their own RANGE constants. ModBlockEntities binds each of these
 * suppliers to a block entity type, so both registers need attaching to the bus.
 */
package net.dravolor.jukechunk.Block;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(Registries.BLOCK, "jukechunk");

    /**
     * This 1024 must agree with the 1024 in ModBlockEntities' JUKE_CHUNK_BE factory, since the
     * block and its entity receive their range separately.
     */
    public static final Supplier<Block> JUKECHUNKBLOCK = BLOCKS.register("jukechunk",
            () -> new JukeChunkBlock(BlockBehaviour.Properties.of()
                    .strength(2.0F)
                    .sound(SoundType.WOOD), 1024));


   /**
    * The subclasses fix their range in their own constructors, so only properties are passed here.
    */
   public static final Supplier<Block> COPPER_JUKECHUNK = BLOCKS.register("copper_jukechunk",
           () -> new CopperJukeChunkBlock(BlockBehaviour.Properties.of()
                   .strength(2.0F)
                   .sound(SoundType.WOOD)));

   public static final Supplier<Block> IRON_JUKECHUNK = BLOCKS.register("iron_jukechunk",
           () -> new IronJukeChunkBlock(BlockBehaviour.Properties.of()
                   .strength(2.0F)
                   .sound(SoundType.WOOD)));

   public static final Supplier<Block> GOLD_JUKECHUNK = BLOCKS.register("gold_jukechunk",
           () -> new GoldJukeChunkBlock(BlockBehaviour.Properties.of()
                   .strength(2.0F)
                   .sound(SoundType.WOOD)));

    /**
     * Binds the deferred register to the bus so the block factories run when block registration
     * fires.
     */
    public static void register(IEventBus eventBus) {
            BLOCKS.register(eventBus);
    }
}
