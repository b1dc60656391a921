/*
 * Turns one data-driven passive, a type string with a numeric value and an optional operation,
 * into changes on a player. Four type names become attribute modifiers, three are markers that
 * change nothing here, and any other type is read as a mob effect id. Apply and remove derive the
 * same modifier UUID from the race id and the type, so remove keeps no state but must get the same
 * race id that apply got.
 */
package com.Pelnelio.Roots.race;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.ForgeRegistries;

public class JsonPassive {

    private final String type;
    private final double value;
    /**
     * Only "multiply" changes anything; any other value, null included, means addition.
     */
    private final String operation;

    public JsonPassive(String type, double value, String operation) {
        this.type = type;
        this.value = value;
        this.operation = operation;
    }

    public String getType() { return type; }

    /**
     * Types outside the attribute and marker names fall to the effect branch; one that matches no
     * registered effect does nothing.
     */
    public void apply(Player player, ResourceLocation raceId) {
        switch (type) {
            case "max_health" -> applyAttribute(player, raceId, Attributes.f_22276_, value, operation);
            case "movement_speed" -> applyAttribute(player, raceId, Attributes.f_22279_, value, operation);
            case "attack_damage" -> applyAttribute(player, raceId, Attributes.f_22281_, value, operation);
            case "swim_speed" -> applyAttribute(player, raceId, ForgeMod.SWIM_SPEED.get(), value, operation);
            case "burns_in_sun", "constant_hunger", "weakness_in_water" -> { /* marker types — no-op aquí */ }
            default -> applyGenericEffect(player);
        }
    }

    public void remove(Player player, ResourceLocation raceId) {
        switch (type) {
            case "max_health" -> removeAttribute(player, Attributes.f_22276_, getUUID(raceId));
            case "movement_speed" -> removeAttribute(player, Attributes.f_22279_, getUUID(raceId));
            case "attack_damage" -> removeAttribute(player, Attributes.f_22281_, getUUID(raceId));
            case "swim_speed" -> removeAttribute(player, ForgeMod.SWIM_SPEED.get(), getUUID(raceId));
            case "burns_in_sun", "constant_hunger", "weakness_in_water" -> { /* marker types — no-op */ }
            // Removes by effect type, so the same effect gained from another source is removed
            // too.
            default -> {
                MobEffect e = resolveEffect();
                if (e != null) player.m_21195_(e);
            }
        }
    }

    /**
     * Re-aplica el efecto si el jugador ya no lo tiene (efectos instantáneos excluidos).
     */
    public void reapplyIfMissing(Player player) {
        MobEffect e = resolveEffect();
        if (e == null) return;
        // Instantaneous effects are never re-given, only lasting ones that have gone.
        if (e.m_8093_()) return;
        if (player.m_21023_(e)) return;
        applyGenericEffect(player);
    }

    private void applyGenericEffect(Player player) {
        MobEffect effect = resolveEffect();
        if (effect == null) return;
        // Duration -1; the amplifier is the value truncated toward zero (2.7 gives 2); the ambient
        // and visible flags are both false.
        MobEffectInstance inst = new MobEffectInstance(effect, -1, (int) value, false, false);
        // With no curative items, items such as milk cannot clear the effect.
        inst.getCurativeItems().clear();
        player.m_7292_(inst);
    }

    private MobEffect resolveEffect() {
        if (isAttributeOrSpecialType()) return null;
        // A bare name gets the vanilla namespace, so "regeneration" becomes
        // "minecraft:regeneration".
        String full = type.contains(":") ? type : "minecraft:" + type;
        ResourceLocation id = ResourceLocation.m_135820_(full);
        return id == null ? null : ForgeRegistries.MOB_EFFECTS.getValue(id);
    }

    private boolean isAttributeOrSpecialType() {
        return switch (type) {
            case "max_health", "movement_speed", "attack_damage", "swim_speed",
                 "burns_in_sun", "constant_hunger", "weakness_in_water" -> true;
            default -> false;
        };
    }

    private void applyAttribute(Player player, ResourceLocation raceId, Attribute attr, double val, String op) {
        AttributeInstance inst = player.m_21051_(attr);
        if (inst == null) return;
        UUID uuid = getUUID(raceId);
        // With "multiply", a value of 0.2 adds 20% of the attribute's base value; with any other
        // operation it adds a flat 0.2.
        AttributeModifier.Operation modOp = "multiply".equals(op)
                ? AttributeModifier.Operation.MULTIPLY_BASE
                : AttributeModifier.Operation.ADDITION;
        AttributeModifier mod = new AttributeModifier(uuid, "roots:" + raceId.m_135815_() + "_" + type, val, modOp);
        // The presence check is by UUID, so repeated apply calls leave one modifier. A second
        // passive of the same type in the same race gets the same UUID and is skipped.
        if (!inst.m_22109_(mod)) inst.m_22118_(mod);
    }

    private void removeAttribute(Player player, Attribute attr, UUID uuid) {
        AttributeInstance inst = player.m_21051_(attr);
        if (inst != null) inst.m_22120_(uuid);
    }

    private UUID getUUID(ResourceLocation raceId) {
        // Name-based UUID of "<race id>_<type>", for example "roots:elf_max_health", so the same
        // pair gives the same UUID on every call.
        return UUID.nameUUIDFromBytes((raceId.toString() + "_" + type).getBytes());
    }

    public double getValue() { return value; }
    public String getOperation() { return operation; }
}
