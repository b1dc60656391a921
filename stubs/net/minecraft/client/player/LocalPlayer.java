// Stand-in for Minecraft's LocalPlayer: the client's player.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    /** The server's player this client is connected to; what the client sends comes from it. */
    public final ServerPlayer connection;

    public LocalPlayer(Level level, ServerPlayer connection) {
        super(level);
        this.connection = connection;
    }
}
