// Stand-in for Minecraft's ResourceKey.
package net.minecraft.resources;

import java.util.HashMap;
import java.util.Map;

/** Keys are interned: the same registry and id always give the same instance. */
public class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> VALUES = new HashMap<>();
    private final ResourceLocation registry;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> ResourceKey<T> m_135785_(ResourceKey<?> registryKey, ResourceLocation location) {
        return intern(registryKey.location, location);
    }

    public static <T> ResourceKey<T> createRegistryKey(ResourceLocation name) {
        return intern(ResourceLocation.m_135820_("root"), name);
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> intern(ResourceLocation registry, ResourceLocation location) {
        return (ResourceKey<T>) VALUES.computeIfAbsent(registry + " / " + location, k -> new ResourceKey<>(registry, location));
    }

    @Override public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
