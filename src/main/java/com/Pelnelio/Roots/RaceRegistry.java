package com.Pelnelio.Roots;

import com.Pelnelio.Roots.capability.RaceCapability;
import com.Pelnelio.Roots.race.IRace;
import com.Pelnelio.Roots.race.impl.HumanRace;
import com.Pelnelio.Roots.race.impl.SkeletonRace;
import com.Pelnelio.Roots.race.impl.ZombieRace;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Registro central de razas y su capability.
 * Las razas base se registran desde el constructor de Roots.
 */
public class RaceRegistry {

    /** El Capability token que usaremos para acceder al jugador. */
    public static final Capability<RaceCapability> RACE_CAP =
            CapabilityManager.get(new CapabilityToken<>() {});

    /** Mapa de ResourceLocation → IRace registrado. */
    private static final Map<ResourceLocation, IRace> RACES = new LinkedHashMap<>();

    /** Registra todas las razas base del mod. Se llama desde el constructor de Roots. */
    public static void register(IEventBus modBus) {
        // Todas las razas base se registran aquí.
        // Si añades más, simplemente otra línea de registerRace().
        registerRace(new HumanRace());
        registerRace(new ZombieRace());
        registerRace(new SkeletonRace());
    }

    /**
     * Adding an id that already exists replaces the earlier race, and the order of first insertion
     * is kept.
     */
    public static void registerRace(IRace race) {
        RACES.put(race.getId(), race);
    }

    @SuppressWarnings("null")
    public static IRace getRace(ResourceLocation id) {
        // A null id gives null instead of being passed to the map lookup; unknown ids also give
        // null.
        return id == null ? null : RACES.get(id);
    }

    /**
     * Returns a live view of the map, so races added later show up in it and callers must not
     * modify it.
     */
    public static Collection<IRace> getAllRaces() {
        return RACES.values();
    }
}
