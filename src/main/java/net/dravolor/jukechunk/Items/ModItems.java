/*
 * Declares four block items in the "jukechunk" namespace, one for each block held in ModBlocks,
 * through a deferred register that creates each item lazily; register must be called with the mod
 * event bus so the items are actually added.
 */
package net.dravolor.jukechunk.Items;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.dravolor.jukechunk.Block.ModBlocks;

public class ModItems {

    public  static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "jukechunk");

    /**
     * The lambda runs only when the register creates the item, so ModBlocks.JUKECHUNKBLOCK.get()
     * is read then rather than at class load; each of the four items uses default properties.
     */
    public static final Supplier<Item>  JUKECHUNK = ITEMS.register("jukechunk", ()-> new BlockItem(ModBlocks.JUKECHUNKBLOCK.get(), new Item.Properties()));
    public static final Supplier<Item>  COPPER_JUKECHUNK = ITEMS.register("copper_jukechunk", ()-> new BlockItem(ModBlocks.COPPER_JUKECHUNK.get(), new Item.Properties()));
    public static final Supplier<Item>  IRON_JUKECHUNK = ITEMS.register("iron_jukechunk", ()-> new BlockItem(ModBlocks.IRON_JUKECHUNK.get(), new Item.Properties()));
    public static final Supplier<Item>  GOLD_JUKECHUNK = ITEMS.register("gold_jukechunk", ()-> new BlockItem(ModBlocks.GOLD_JUKECHUNK.get(), new Item.Properties()));

    public static void register(IEventBus eventBus){
        ITEMS.register(eventBus);
    }
}
