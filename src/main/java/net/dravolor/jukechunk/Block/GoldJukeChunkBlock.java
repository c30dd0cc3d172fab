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
 * Gold JukeChunk - 768 block (48 chunk) range
 */
public class GoldJukeChunkBlock extends JukeChunkBlock {
    /**
     * JukeChunkBlockEntity.getTypeForRange maps this range to the gold entity type, and
     * ModBlockEntities hands it to that type's entities.
     */
    public static final int RANGE = 768;

    public GoldJukeChunkBlock(Properties props) {
        super(props, RANGE);
    }

    @Override
    protected MapCodec<? extends GoldJukeChunkBlock> codec() {
        // The codec builds a fresh block with default properties; these should match the
        // properties used when the block is registered in ModBlocks.
        return MapCodec.unit(() -> new GoldJukeChunkBlock(BlockBehaviour.Properties.of().strength(2.0F)
                .sound(SoundType.WOOD)));
    }

    @Override
    public Item getItemFromBlockState(BlockState state, Level level, BlockPos pos) {
        return ModItems.GOLD_JUKECHUNK.get();
    }
}
