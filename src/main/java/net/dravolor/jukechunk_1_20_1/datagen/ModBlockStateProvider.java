/*
 * Generates block-state and model data for JUKECHUNKBLOCK. It builds one cube model named
 * "jukechunk" that shows the block/jukechunk_side texture on every face and links it to the block
 * as its only state.
 */
package net.dravolor.jukechunk_1_20_1.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.dravolor.jukechunk_1_20_1.Block.ModBlocks;

public class ModBlockStateProvider extends BlockStateProvider {
    public ModBlockStateProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "jukechunk_1_20_1", existingFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        // Reads the registered block, so this can only run after ModBlocks has been registered.
        Block jukeChunkBlock = ModBlocks.JUKECHUNKBLOCK.get();
        ResourceLocation jukeChunkTexture = new ResourceLocation("jukechunk_1_20_1", "block/jukechunk_side");
        ModelFile jukeChunkModel = models().cubeAll("jukechunk", jukeChunkTexture);
        simpleBlock(jukeChunkBlock, jukeChunkModel);
    }
}
