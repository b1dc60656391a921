// Stand-in for Minecraft's ServerChunkCache.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

public class ServerChunkCache {
    private final ChunkGenerator generator = new ChunkGenerator();
    private final RandomState randomState = new RandomState();

    public ChunkGenerator m_8481_() { return generator; }
    public RandomState m_214994_() { return randomState; }
}
