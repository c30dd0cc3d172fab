/*
 * Declares one creative mode tab through a DeferredRegister under the "jukechunk_1_20_1"
 * namespace. The builder lambda supplies an ItemStack of the JUKECHUNK item and a callback that
 * outputs the JUKECHUNKBLOCK block.
 */
package net.dravolor.jukechunk_1_20_1.creativemodetab;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.dravolor.jukechunk_1_20_1.Block.ModBlocks;
import net.dravolor.jukechunk_1_20_1.Items.ModItems;

public class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS
            = DeferredRegister.create(Registries.f_279569_, "jukechunk_1_20_1");

    public static final RegistryObject<CreativeModeTab> JUKECHUNK_TAB =
            CREATIVE_MODE_TABS.register("jukechunk_tab",() ->
                    CreativeModeTab.builder().m_257737_(() -> new ItemStack(ModItems.JUKECHUNK.get()))
                            .m_257941_(Component.m_237115_("creativetab.jukechunk_tab"))
                            .m_257501_((itemDisplayParameters, output) -> {
                                output.m_246326_(ModBlocks.JUKECHUNKBLOCK.get());
                            }).m_257652_());

    /**
     * Must be handed the mod event bus before registration runs. Until then JUKECHUNK_TAB holds no
     * value, and calling get() on it fails.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
