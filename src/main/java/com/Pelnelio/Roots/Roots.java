package com.Pelnelio.Roots;

import com.Pelnelio.Roots.item.ModItems;
import com.Pelnelio.Roots.network.PacketHandler;
import com.Pelnelio.Roots.registry.RaceLoader;
import com.mojang.logging.LogUtils;

import java.nio.file.Path;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;

// The value here should match an entry in the META-INF/mods.toml file
@Mod(Roots.MODID)
public class Roots {
    
    public static final String MODID = "roots";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Base races are registered during construction, before commonSetup, so JSON races loaded
     * later can replace a base race that has the same id.
     */
    public Roots(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        // Items y tabs del creative
        ModItems.ITEMS.register(modEventBus);
        ModItems.CREATIVE_MODE_TABS.register(modEventBus);

        // Registrar el listener de setup del mod
        modEventBus.addListener(this::commonSetup);

        // Registrar razas
        RaceRegistry.register(modEventBus);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // The packet channel and JSON loading are queued to run on the main thread after parallel
        // setup, so they do not run alongside other mods' setup work.
        event.enqueueWork(() -> {
            PacketHandler.register();

            // Carga las razas de los JSON en <config>/roots/races/
            // FMLPaths.CONFIGDIR apunta a la carpeta "config/" del servidor/cliente
            Path racesFolder = FMLPaths.CONFIGDIR.get().resolve("roots/races");
            RaceLoader.loadFromFolder(racesFolder);
        });
        // Logged as soon as the work is queued, which may be before the queued work has actually
        // run.
        LOGGER.info("[Roots] Setup completado.");
    }

    // You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("[Roots] Cliente listo.");
        }
    }
}
