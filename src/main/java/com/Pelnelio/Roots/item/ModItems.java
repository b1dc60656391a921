/*
 * Registers the mod's single race scroll item and a creative tab that shows it, both through
 * deferred registers keyed by the mod id.
 */
package com.Pelnelio.Roots.item;

import com.Pelnelio.Roots.Roots;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, Roots.MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, Roots.MODID);

    public static final RegistryObject<Item> RACE_SCROLL = ITEMS.register("race_scroll",
            () -> new RaceChangeItem());

    /**
     * The tab's icon and its only listed entry are both the race scroll. Each reads RACE_SCROLL
     * through get() inside a supplier or callback, so the item is resolved only when the tab is
     * built, not when this class loads.
     */
    public static final RegistryObject<CreativeModeTab> ROOTS_TAB = CREATIVE_MODE_TABS.register("roots_tab", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(RACE_SCROLL.get()))
            .m_257941_(Component.m_237115_("itemGroup.roots_tab"))
            .m_257501_((parameters, output) -> {
                output.m_246326_(RACE_SCROLL.get());
            })
            .m_257652_());
}
