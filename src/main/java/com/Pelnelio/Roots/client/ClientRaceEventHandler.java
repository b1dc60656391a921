/*
 * When the client logs in, reads the local player's race capability and opens RaceSelectionScreen
 * if no race is set yet. The capability read sits inside two nested m_6937_ tasks on the client
 * instance rather than in the handler body itself.
 */
package com.Pelnelio.Roots.client;

import com.Pelnelio.Roots.RaceRegistry;
import com.Pelnelio.Roots.Roots;
import com.Pelnelio.Roots.client.screen.RaceSelectionScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Roots.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientRaceEventHandler {

    @SubscribeEvent
    public static void onClientPlayerLoggedIn(ClientPlayerNetworkEvent.LoggingIn event) {
        LocalPlayer player = event.getPlayer();
        // Without a player there is no capability to inspect, so nothing is queued.
        if (player == null) return;

        Minecraft.m_91087_().m_6937_(() -> {
            Minecraft.m_91087_().m_6937_(() -> {
                // If the capability is absent nothing opens; the screen appears only when the
                // capability is present and holds no race.
                player.getCapability(RaceRegistry.RACE_CAP).ifPresent(cap -> {
                    if (!cap.hasRace()) {
                        Minecraft.m_91087_().m_91152_(new RaceSelectionScreen());
                    }
                });
            });
        });
    }
}
