/*
 * Tells a client which race its own player has, writing a presence flag before the id so that a
 * null id, meaning no race, survives the trip and reaches setRace as null. On receipt, the change
 * is queued onto the client thread and applied to the local player's capability.
 */
package com.Pelnelio.Roots.network;

import com.Pelnelio.Roots.RaceRegistry;
import com.Pelnelio.Roots.capability.RaceCapability;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class SyncRacePacket {
    private final ResourceLocation raceId;
    public SyncRacePacket(ResourceLocation raceId) { this.raceId = raceId; }
    public static void encode(SyncRacePacket pkt, FriendlyByteBuf buf) {
        buf.writeBoolean(pkt.raceId != null);
        if (pkt.raceId != null) buf.m_130085_(pkt.raceId);
    }
    public static SyncRacePacket decode(FriendlyByteBuf buf) {
        return new SyncRacePacket(buf.readBoolean() ? buf.m_130281_() : null);
    }
    public static void handle(SyncRacePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            // With no local player yet, the update is dropped, not retried.
            if (player == null) return;
            player.getCapability(RaceRegistry.RACE_CAP).ifPresent((RaceCapability cap) -> {
                cap.setRace(pkt.raceId);
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
