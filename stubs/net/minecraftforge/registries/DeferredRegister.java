// Stand-in for Forge's DeferredRegister: registers its entries at once when given the mod bus.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final List<Runnable> entries = new ArrayList<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<?> key, String modid) {
        return new DeferredRegister<>(IForgeRegistry.byKey(key), modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(null);
        entries.add(() -> {
            I value = supplier.get();
            registry.register(ResourceLocation.m_135820_(modid + ":" + name), value);
            object.set(value);
        });
        return object;
    }

    /**
     * Registers every entry now and ignores the bus, while Forge waits for the registry event on
     * that bus.
     */
    public void register(IEventBus bus) { entries.forEach(Runnable::run); }
}
