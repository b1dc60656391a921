// Stand-in for Forge's IForgeRegistry: entries by id; a defaulted one gives its default entry for unknown ids.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    private static final Map<ResourceKey<?>, IForgeRegistry<?>> BY_KEY = new HashMap<>();
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final ResourceLocation defaultKey;

    public IForgeRegistry() { this(null); }

    public IForgeRegistry(ResourceLocation defaultKey) { this.defaultKey = defaultKey; }

    @SuppressWarnings("unchecked")
    static <V> IForgeRegistry<V> byKey(ResourceKey<?> key) {
        return (IForgeRegistry<V>) BY_KEY.computeIfAbsent(key, k -> new IForgeRegistry<>());
    }

    public void register(ResourceLocation id, V value) { entries.put(id, value); }

    /** The default entry when unknown, or null when the registry has none. */
    public V getValue(ResourceLocation id) {
        V value = entries.get(id);
        return value != null || defaultKey == null ? value : entries.get(defaultKey);
    }

    public ResourceLocation getKey(V value) {
        // Forge gives a defaulted registry's default id for unknown values; here null.
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Set<ResourceLocation> getKeys() { return entries.keySet(); }
}
