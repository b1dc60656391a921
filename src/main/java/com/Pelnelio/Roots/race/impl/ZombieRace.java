/*
 * Fixed race that gives two lasting effects and a max-health penalty on apply, and takes them back
 * on remove. The effects are added again on every apply call. The health modifier uses a constant
 * UUID and is added only when absent.
 */
package com.Pelnelio.Roots.race.impl;

import com.Pelnelio.Roots.race.IRace;

import java.util.List;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ZombieRace implements IRace {

    @Override public ResourceLocation getId() { return ResourceLocation.m_135820_("roots:zombie"); }
    @Override public String getDisplayName() { return "Zombie"; }
    @Override public String getDescription() { return "Un no-muerto que se regenera lentamente pero siempre tiene hambre y arde a la luz del sol."; }

    @Override
    public List<String> getPassiveDescriptions() {
        return List.of("Regeneracion lenta permanente", "Debuff: Hambre", "Arde a la luz del sol", "-2 corazones de vida");
    }

    @Override
    public ItemStack getIcon() {
        return new ItemStack(Items.f_42583_);
    }

    @Override
    public boolean hasPassiveType(String type) {
        return switch (type) {
            case "regeneration", "constant_hunger", "burns_in_sun" -> true;
            default -> false;
        };
    }

    private static final UUID HP_UUID = UUID.fromString("c2d3e4f5-0002-0002-0002-000000000002");
    /**
     * -4 health points is two hearts.
     */
    private static final AttributeModifier HP_PENALTY = new AttributeModifier(HP_UUID, "roots:zombie-hp", -4.0, AttributeModifier.Operation.ADDITION);

    @Override
    public void applyPassives(Player player) {
        // Duration -1, amplifier 0, and the ambient and visible flags false. Clearing the curative
        // items keeps items such as milk from removing the effect.
        MobEffectInstance regen = new MobEffectInstance(MobEffects.f_19605_, -1, 0, false, false);
        regen.getCurativeItems().clear();
        player.m_7292_(regen);

        MobEffectInstance hunger = new MobEffectInstance(MobEffects.f_19612_, -1, 0, false, false);
        hunger.getCurativeItems().clear();
        player.m_7292_(hunger);

        AttributeInstance maxHp = player.m_21051_(Attributes.f_22276_);
        // Checking by UUID first means repeated apply calls leave a single penalty.
        if (maxHp != null && !maxHp.m_22109_(HP_PENALTY)) maxHp.m_22125_(HP_PENALTY);
    }

    @Override
    public void removePassives(Player player) {
        // Removes these effect types whatever their source, so the same effects gained elsewhere
        // are lost too.
        player.m_21195_(MobEffects.f_19605_);
        player.m_21195_(MobEffects.f_19612_);

        AttributeInstance maxHp = player.m_21051_(Attributes.f_22276_);
        // Removing is a no-op when the modifier is absent.
        if (maxHp != null) maxHp.m_22130_(HP_PENALTY);
    }
}
