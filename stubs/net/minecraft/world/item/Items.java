// Stand-in for Minecraft's Items, registered under their minecraft: ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air", new Item.Properties());
    public static final Item f_41905_ = register("stone", new Item.Properties());
    public static final Item f_42680_ = register("player_head", new Item.Properties());
    public static final Item f_42583_ = register("rotten_flesh", new Item.Properties());
    public static final Item f_42500_ = register("bone", new Item.Properties());
    public static final Item f_42411_ = register("bow", new Item.Properties().m_41503_(384));
    public static final Item f_42412_ = register("arrow", new Item.Properties());
    public static final Item f_42127_ = register("barrier", new Item.Properties());

    private static Item register(String name, Item.Properties properties) {
        Item item = new Item(properties);
        ForgeRegistries.ITEMS.register(ResourceLocation.m_135820_(name), item);
        return item;
    }
}
