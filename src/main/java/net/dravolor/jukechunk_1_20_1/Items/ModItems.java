/*
 * Registers the block item for the JukeChunk block under "jukechunk" in a Forge deferred item
 * register. The lambda reads ModBlocks.JUKECHUNKBLOCK only at registration, so ModBlocks must be
 * attached to the same mod bus, as the main mod class does.
 */
package net.dravolor.jukechunk_1_20_1.Items;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.dravolor.jukechunk_1_20_1.Jukechunk_1_20_1;
import net.dravolor.jukechunk_1_20_1.Block.ModBlocks;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, Jukechunk_1_20_1.MODID);

    public static final Supplier<Item> JUKECHUNK =
            ITEMS.register("jukechunk", () -> new BlockItem(ModBlocks.JUKECHUNKBLOCK.get(), new Item.Properties()));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
