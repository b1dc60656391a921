// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private BlockPos sharedSpawn = new BlockPos(0, 64, 0);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        server.levels.put(dimension, this);
    }

    public BlockPos m_220360_() { return sharedSpawn; }
    /**
     * The angle is ignored here; Minecraft also stores it as the spawn angle.
     */
    public void m_8733_(BlockPos pos, float angle) { sharedSpawn = pos; }
    public ServerChunkCache m_7726_() { return chunkSource; }
}
