// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ForgeRegistries {
    /** Defaulted to air, as in the game: an unknown id gives air, never null. */
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>(ResourceLocation.m_135820_("air"));
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new IForgeRegistry<>();
    /** Loads the vanilla classes, which register their entries here. */
    private static final Object[] VANILLA = { Items.f_41852_, MobEffects.f_19605_ };
}
