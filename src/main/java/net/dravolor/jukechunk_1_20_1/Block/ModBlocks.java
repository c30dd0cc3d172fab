/*
 * Declares the mod's single block, a JukeChunkBlock with the properties shown, in a Forge deferred
 * register keyed "jukechunk". The item and block entity registers look it up through the
 * JUKECHUNKBLOCK supplier.
 */
package net.dravolor.jukechunk_1_20_1.Block;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.dravolor.jukechunk_1_20_1.Jukechunk_1_20_1;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, Jukechunk_1_20_1.MODID);

    public static final Supplier<Block> JUKECHUNKBLOCK = BLOCKS.register("jukechunk",
            () -> new JukeChunkBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(2.0f)
                    .m_60918_(SoundType.f_56736_)));

    /**
     * Called from the mod constructor with the mod bus, so the entry is created when the block
     * registry event fires.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
