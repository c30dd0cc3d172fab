/*
 * Emits one shaped recipe whose result is the JUKECHUNK item and passes it to the supplied
 * consumer.
 */
package net.dravolor.jukechunk_1_20_1.datagen;

import java.util.function.Consumer;

import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Items;
import net.dravolor.jukechunk_1_20_1.Items.ModItems;

public class ModRecipeProvider extends RecipeProvider {
    public ModRecipeProvider(PackOutput output) {
        super(output);
    }

    @Override
    protected void m_245200_(Consumer<FinishedRecipe> writer) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.JUKECHUNK.get())
                .m_126130_("PPP")
                .m_126130_("PDP")
                .m_126130_("PPP")
                .m_206416_('P', ItemTags.f_13168_)
                .m_126127_('D', Items.f_41959_)
                .m_126132_("has_diamond_block", m_125977_(Items.f_41959_))
                .m_176498_(writer);
    }
}
