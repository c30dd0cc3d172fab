/*
 * Handles the block side of a JukeChunk: inserting a record from the hand, ejecting it, timing the
 * song and cleaning up on removal, while the block entity holds the record in slot 0. A held
 * jukebox-playable stack goes into an empty block entity through setRecord. Any other click falls
 * to useWithoutItem, which ejects a held record with a click sound. On the server a ticker asks
 * the block entity each tick whether the song has finished. Eject and removal both let the record
 * out through dropRecord, and onRemove also drops the tier's own item.
 */
package net.dravolor.jukechunk.Block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.dravolor.jukechunk.BlockEntities.JukeChunkBlockEntity;
import net.dravolor.jukechunk.Items.ModItems;

/**
 * JukeChunk - 1024 block (64 chunk) range; the tiers extend it with their own range.
 */
public class JukeChunkBlock extends BaseEntityBlock {
    /**
     * Handed to each new block entity, which picks its type from it.
     */
    private final int range;

    /**
     * The range is fixed per block instance; the tests expect 1024, 256, 512 and 768 for the base,
     * copper, iron and gold tiers.
     */
    public JukeChunkBlock(Properties props, int range) {
        super(props);
        this.range = range;
    }

    @Override
    protected MapCodec<? extends JukeChunkBlock> codec() {
        // The codec's supplier builds a base block with range 1024 and wood properties, whatever
        // this instance's range.
        return MapCodec.unit(() -> new JukeChunkBlock(BlockBehaviour.Properties.of().strength(2.0F)
                .sound(SoundType.WOOD), 1024));
    }

    /**
     * The item that breaking this block yields; each tier returns its own.
     */
    public Item getItemFromBlockState(BlockState state, Level level, BlockPos pos) {
        // onRemove pops one of whatever this returns, so a tier that does not override it drops
        // the base item.
        return ModItems.JUKECHUNK.get();
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new JukeChunkBlockEntity(pos, state, range);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // BaseEntityBlock renders nothing by default, so MODEL is needed for the block's model to
        // show.
        return RenderShape.MODEL;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Only a jukebox-playable item goes into an empty JukeChunk; anything else falls through
        // to useWithoutItem, which ejects a held record.
        if (stack.has(DataComponents.JUKEBOX_PLAYABLE)
                && level.getBlockEntity(pos) instanceof JukeChunkBlockEntity jukeChunk && jukeChunk.isEmpty()) {
            if (!level.isClientSide) {
                // setRecord stores a one-item copy, so it must run before shrink: with a stack of
                // one, shrinking first would leave an empty stack to copy. A stack of 2 leaves 1
                // in hand and 1 stored.
                jukeChunk.setRecord(stack);
                stack.shrink(1);
            }
            // sidedSuccess gives SUCCESS on the client and CONSUME on the server.
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        if (level.getBlockEntity(pos) instanceof JukeChunkBlockEntity jukeChunk && !jukeChunk.isEmpty()) {
            if (!level.isClientSide) {
                jukeChunk.playEjectSound();
                dropRecord(level, pos, jukeChunk);
            }
            return InteractionResult.sidedSuccess(level.isClientSide);
        }
        return InteractionResult.PASS;
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                  BlockEntityType<T> type) {
        // Songs are timed on the server only.
        return level.isClientSide ? null : (tickLevel, tickPos, tickState, blockEntity) -> {
            if (blockEntity instanceof JukeChunkBlockEntity jukeChunk) {
                jukeChunk.checkMusicFinished();
            }
        };
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A state change that keeps the same block keeps the record; only removal or replacement
        // by another block drops anything.
        if (!state.is(newState.getBlock())) {
            if (level.getBlockEntity(pos) instanceof JukeChunkBlockEntity jukeChunk) {
                dropRecord(level, pos, jukeChunk);
            }
            popResource(level, pos, new ItemStack(getItemFromBlockState(state, level, pos)));
        }
        // super runs last because it removes the block entity, which the drop above still needs.
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    /**
     * Taking the record out of slot 0 also stops the song and releases the forced chunk.
     */
    private static void dropRecord(Level level, BlockPos pos, JukeChunkBlockEntity jukeChunk) {
        // popResource does nothing with an empty stack, so an empty JukeChunk drops only its block
        // item.
        popResource(level, pos, jukeChunk.removeItemNoUpdate(0));
    }
}
