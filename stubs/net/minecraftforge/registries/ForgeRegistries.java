// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>();
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new IForgeRegistry<>();
    /** Loads the vanilla classes, which register their entries here. */
    private static final Object[] VANILLA = { Items.f_41852_, MobEffects.f_19605_ };
}
