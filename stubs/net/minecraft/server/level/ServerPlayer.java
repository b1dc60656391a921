// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.f_8924_ = server;
    }

    /** teleportTo: moves into the level at the position. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        // Only sets fields; the real move also takes the player out of the old level.
        this.level = level;
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }
}
