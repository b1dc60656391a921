// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registries {
    public static final ResourceKey<?> f_256858_ = ResourceKey.createRegistryKey(ResourceLocation.m_135820_("dimension"));
    public static final ResourceKey<?> f_256952_ = ResourceKey.createRegistryKey(ResourceLocation.m_135820_("worldgen/biome"));
    public static final ResourceKey<?> f_279569_ = ResourceKey.createRegistryKey(ResourceLocation.m_135820_("creative_mode_tab"));
}
