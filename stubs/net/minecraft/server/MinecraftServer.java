// Stand-in for Minecraft's MinecraftServer: its levels by dimension.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    public final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();

    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.get(dimension); }
}
