package net.dravolor.jukechunk;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.dravolor.jukechunk.Block.ModBlockEntities;
import net.dravolor.jukechunk.Block.ModBlocks;
import net.dravolor.jukechunk.Items.ModItems;
import net.dravolor.jukechunk.creativemodetab.ModCreativeTabs;

/**
 * Entry point loaded by NeoForge; the annotation value must match MODID, the namespace that every
 * register below uses.
 */
@Mod(Jukechunk.MODID)
public class Jukechunk {

    // Define mod id in a common place for everything to reference
    public static final String MODID = "jukechunk";

    /**
     * NeoForge hands in the mod bus; every register must attach here, before the registry events
     * are posted to it.
     */
    public Jukechunk(IEventBus modEventBus) {
        // Register deferred registers
        ModBlocks.register(modEventBus);
        // Block entity types reference the block suppliers, so both registers must be attached to
        // the mod bus before registry events fire.
        ModBlockEntities.register(modEventBus);
        ModItems.register(modEventBus);
        ModCreativeTabs.TABS.register(modEventBus);
    }
}
