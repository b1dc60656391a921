/*
 * Opens one network channel for the mod and registers its three packet types on it. It also offers
 * helpers that send a race choice to the server or race data to a single player. Both sides accept
 * a peer only when its protocol version string equals "1".
 */
package com.Pelnelio.Roots.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {
    private static final String VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.m_135820_("roots:main"),
            () -> VERSION,
            VERSION::equals,
            VERSION::equals
    );
    private static int id = 0;

    /**
     * Each message takes the next id from the shared counter, 0, 1 and 2 here, so both sides must
     * call this method in the same order.
     */
    public static void register() {
        CHANNEL.registerMessage(id++, SelectRacePacket.class, SelectRacePacket::encode, SelectRacePacket::decode, SelectRacePacket::handle);
        CHANNEL.registerMessage(id++, SyncRacePacket.class, SyncRacePacket::encode, SyncRacePacket::decode, SyncRacePacket::handle);
        CHANNEL.registerMessage(id++, SyncRacesPacket.class, SyncRacesPacket::encode, SyncRacesPacket::decode, SyncRacesPacket::handle);
    }

    public static void sendToServer(SelectRacePacket msg) {
        CHANNEL.sendToServer(msg);
    }

    public static void sendToClient(SyncRacePacket msg, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }

    public static void sendToClient(SyncRacesPacket msg, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
