/*
 * Fixed race that lowers max health, raises movement speed and hands out a one-time starter kit.
 * Its modifiers use constant UUIDs, so apply can be repeated without stacking and remove finds
 * them again. The kit is tracked by a flag in the player's persistent data.
 */
package com.Pelnelio.Roots.race.impl;

import com.Pelnelio.Roots.race.IRace;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class SkeletonRace implements IRace {

    @Override public ResourceLocation getId() { return ResourceLocation.m_135820_("roots:skeleton"); }
    @Override public String getDisplayName() { return "Esqueleto"; }
    @Override public String getDescription() { return "Un arquero óseo formidable. Rápido y preciso, pero frágil bajo el sol."; }

    @Override
    public List<String> getPassiveDescriptions() {
        return List.of("Kit de inicio: Arco y 64 Flechas", "+15% Velocidad de movimiento", "Arde a la luz del sol", "-4 corazones de vida");
    }

    @Override
    public ItemStack getIcon() {
        return new ItemStack(Items.f_42500_);
    }

    @Override
    public boolean hasPassiveType(String type) {
        // Reports speed and sun burning as passive types; the health penalty is not reported as
        // one.
        return switch (type) {
            case "movement_speed", "burns_in_sun" -> true;
            default -> false;
        };
    }

    private static final UUID HP_UUID    = UUID.fromString("c2d3e4f5-0003-0003-0003-000000000003");
    private static final UUID SPEED_UUID = UUID.fromString("c2d3e4f5-0003-0003-0003-000000000004");
    /**
     * -8 health points is four hearts, at two points per heart.
     */
    private static final AttributeModifier HP_PENALTY = new AttributeModifier(HP_UUID, "roots:skeleton-hp", -8.0, AttributeModifier.Operation.ADDITION);
    /**
     * Scales the base value, so a base speed of 0.1 gains 0.015.
     */
    private static final AttributeModifier SPEED_BONUS = new AttributeModifier(SPEED_UUID, "roots:skeleton-speed", 0.15, AttributeModifier.Operation.MULTIPLY_BASE);

    @Override
    public void applyPassives(Player player) {
        AttributeInstance maxHp = player.m_21051_(Attributes.f_22276_);
        // Checking first stops repeated calls from adding a modifier whose id is already present,
        // which the attribute would reject.
        if (maxHp != null && !maxHp.m_22109_(HP_PENALTY)) maxHp.m_22125_(HP_PENALTY);

        AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
        if (speed != null && !speed.m_22109_(SPEED_BONUS)) speed.m_22125_(SPEED_BONUS);

        // Kit de inicio (solo una vez, marcado en los datos persistentes del jugador)
        CompoundTag data = player.getPersistentData();
        // removePassives never clears this flag, so leaving and re-taking the race does not give
        // the kit again.
        if (!data.m_128471_("roots_skeleton_kit_received")) {
            player.m_36356_(new ItemStack(Items.f_42411_));
            player.m_36356_(new ItemStack(Items.f_42412_, 64));
            data.m_128379_("roots_skeleton_kit_received", true);
        }
    }

    @Override
    public void removePassives(Player player) {
        AttributeInstance maxHp = player.m_21051_(Attributes.f_22276_);
        // Removing is a no-op when the modifier was never added.
        if (maxHp != null) maxHp.m_22130_(HP_PENALTY);

        AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
        if (speed != null) speed.m_22130_(SPEED_BONUS);
    }
}
