/*
 * Fixed race with no attribute or effect changes. Apply and remove do nothing, and it reports only
 * "xp_bonus" as a passive type, leaving any effect of that to the code that queries it.
 */
package com.Pelnelio.Roots.race.impl;

import com.Pelnelio.Roots.race.IRace;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class HumanRace implements IRace {

    @Override public ResourceLocation getId() { return ResourceLocation.m_135820_("roots:human"); }
    @Override public String getDisplayName() { return "Humano"; }
    @Override public String getDescription() { return "Adaptable y resistente. Prospera en cualquier entorno."; }

    @Override
    public List<String> getPassiveDescriptions() {
        return List.of("XP ganada +10%", "Sin debilidades");
    }

    @Override
    public ItemStack getIcon() {
        return new ItemStack(Items.f_42680_);
    }

    @Override
    public boolean hasPassiveType(String type) {
        // Throws on a null type; the amplifier query keeps the default of 0.
        return type.equals("xp_bonus");
    }

    @Override
    public void applyPassives(Player player) {}

    @Override
    public void removePassives(Player player) {}
}
