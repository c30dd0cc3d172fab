/*
 * Registers one creative-mode tab in the "jukechunk" namespace, titled by the
 * "itemGroup.jukechunk" translation key, with the jukechunk block as its icon and the four
 * jukechunk blocks as its contents.
 */
package net.dravolor.jukechunk.creativemodetab;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.dravolor.jukechunk.Block.ModBlocks;

public class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "jukechunk");

    /**
     * The tab's registry id is "greek_food_tab"; the builder, icon and display lambdas run lazily,
     * so the blocks are read only when the tab is built or filled.
     */
    public static final Supplier<CreativeModeTab> JUKECHUNK_TAB = TABS.register(
            "greek_food_tab", ()-> CreativeModeTab.builder().title(Component.translatable("itemGroup.jukechunk"))
                    .icon(()-> new ItemStack(ModBlocks.JUKECHUNKBLOCK.get()))
                    .displayItems((itemDisplayParameters, output)->{
                        // Entries show in this order; accepting a block adds its item form, so
                        // each block relies on the matching item that ModItems registers.
                        output.accept(ModBlocks.JUKECHUNKBLOCK.get());
                        output.accept(ModBlocks.COPPER_JUKECHUNK.get());
                        output.accept(ModBlocks.IRON_JUKECHUNK.get());
                        output.accept(ModBlocks.GOLD_JUKECHUNK.get());
                    }).build()
    );
}
