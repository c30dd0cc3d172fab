/*
 * Forge loads this class as the mod entry point. Its constructor takes the mod event bus, attaches
 * the block, block entity, item and creative tab deferred registers to it, and adds a setup
 * listener that logs one line. It then registers the network messages behind the block entity's
 * sound packets.
 */
package net.dravolor.jukechunk_1_20_1;

import com.mojang.logging.LogUtils;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.dravolor.jukechunk_1_20_1.Block.ModBlockEntities;
import net.dravolor.jukechunk_1_20_1.Block.ModBlocks;
import net.dravolor.jukechunk_1_20_1.Items.ModItems;
import net.dravolor.jukechunk_1_20_1.creativemodetab.ModCreativeTabs;
import net.dravolor.jukechunk_1_20_1.network.PacketHandler;

import org.slf4j.Logger;

/**
 * The annotation repeats the id as a literal instead of using MODID, so the two strings must
 * change together or the registry namespace and the mod id will differ.
 */
@Mod("jukechunk_1_20_1")
public class Jukechunk_1_20_1 {
    
    // Define mod id in a common place for everything to reference
    public static final String MODID = "jukechunk_1_20_1";
    private static final Logger LOGGER = LogUtils.getLogger();

    public Jukechunk_1_20_1() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register deferred registers
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModItems.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        
        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);
        
        // Register packet handler
        PacketHandler.registerMessages();
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("JukeChunk 1.20.1 mod initializing...");
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
    }
}
