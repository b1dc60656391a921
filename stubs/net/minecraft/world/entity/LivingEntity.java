// Stand-in for Minecraft's LivingEntity: health, effects, attributes and equipment.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;

    protected LivingEntity(Level level) {
        super(level);
        for (Attribute a : List.of(Attributes.f_22276_, Attributes.f_22279_, Attributes.f_22281_, ForgeMod.SWIM_SPEED.get())) {
            attributes.put(a, new AttributeInstance(a));
        }
        health = (float) m_21051_(Attributes.f_22276_).m_22135_();
    }

    /**
     * Subtracts the whole amount and always returns true, with none of Minecraft's armor,
     * invulnerability or event handling.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        health = Math.max(0, health - amount);
        return true;
    }

    public float m_21223_() { return health; }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    /**
     * Replaces an existing instance and then returns false; Minecraft merges into it and returns
     * true when that changed it.
     */
    public boolean m_7292_(MobEffectInstance instance) { return effects.put(instance.getEffect(), instance) == null; }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_(); }
}
