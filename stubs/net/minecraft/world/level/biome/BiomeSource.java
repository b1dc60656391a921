// Stand-in for Minecraft's BiomeSource: biomes that the host places at positions.
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;

public class BiomeSource {
    public final Map<BlockPos, Holder<Biome>> placed = new HashMap<>();

    /** findClosestBiome3d: the nearest placed position within the radius whose biome passes, or null. */
    public Pair<BlockPos, Holder<Biome>> m_214004_(BlockPos origin, int radius, int horizontalStep, int verticalStep,
            Predicate<Holder<Biome>> biome, Climate.Sampler sampler, Level level) {
        // Searches only placed positions, by horizontal distance, ignoring steps, sampler and
        // level, while the game samples biomes around the origin.
        Comparator<BlockPos> byDistance = Comparator.comparingDouble(p -> distance(origin, p));
        return placed.entrySet().stream()
                .filter(e -> distance(origin, e.getKey()) <= radius && biome.test(e.getValue()))
                .min(Map.Entry.comparingByKey(byDistance))
                .map(e -> new Pair<>(e.getKey(), e.getValue()))
                .orElse(null);
    }

    private static double distance(BlockPos a, BlockPos b) {
        return Math.hypot(a.m_123341_() - b.m_123341_(), a.m_123343_() - b.m_123343_());
    }
}
