package net.dravolor.jukechunk.Block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.dravolor.jukechunk.Items.ModItems;

/**
 * Copper JukeChunk - 256 block (16 chunk) range
 */
public class CopperJukeChunkBlock extends JukeChunkBlock {
    /**
     * JukeChunkBlockEntity.getTypeForRange maps this range to the copper entity type, and
     * ModBlockEntities hands it to that type's entities.
     */
    public static final int RANGE = 256;

    public CopperJukeChunkBlock(Properties props) {
        super(props, RANGE);
    }

    @Override
    protected MapCodec<? extends CopperJukeChunkBlock> codec() {
        // The codec builds a fresh block with default properties; these should match the
        // properties used when the block is registered in ModBlocks.
        return MapCodec.unit(() -> new CopperJukeChunkBlock(BlockBehaviour.Properties.of().strength(2.0F)
                .sound(SoundType.WOOD)));
    }

    @Override
    public Item getItemFromBlockState(BlockState state, Level level, BlockPos pos) {
        // Breaking or picking this block yields the copper item, not the base jukechunk item.
        return ModItems.COPPER_JUKECHUNK.get();
    }
}
