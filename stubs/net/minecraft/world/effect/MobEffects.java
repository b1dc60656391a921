// Stand-in for Minecraft's MobEffects, registered under their minecraft: ids.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect f_19596_ = register("speed", false);
    public static final MobEffect f_19600_ = register("strength", false);
    public static final MobEffect f_19601_ = register("instant_health", true);
    public static final MobEffect f_19605_ = register("regeneration", false);
    public static final MobEffect f_19607_ = register("fire_resistance", false);
    public static final MobEffect f_19608_ = register("water_breathing", false);
    public static final MobEffect f_19612_ = register("hunger", false);

    private static MobEffect register(String name, boolean instantenous) {
        MobEffect effect = new MobEffect(instantenous);
        ForgeRegistries.MOB_EFFECTS.register(ResourceLocation.m_135820_(name), effect);
        return effect;
    }
}
