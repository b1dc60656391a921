package com.Pelnelio.Roots.item;

import com.Pelnelio.Roots.client.screen.RaceSelectionScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Pergamino de raza: al usarlo se abre la pantalla de selección. No se consume aquí; el servidor
 * gasta uno cuando SelectRacePacket acepta el cambio.
 */
public class RaceChangeItem extends Item {

    public RaceChangeItem() {
        super(new Item.Properties());
    }

    /**
     * Returns success on the client and consume on the server. Either way the stack is returned as
     * it was, so using the scroll spends nothing.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The screen only exists on the client side; the server side just reports the use.
        if (level.m_5776_()) {
            Minecraft.m_91087_().m_91152_(new RaceSelectionScreen());
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }
}
