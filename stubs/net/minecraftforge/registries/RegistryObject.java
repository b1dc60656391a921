// Stand-in for Forge's RegistryObject.
package net.minecraftforge.registries;

public class RegistryObject<T> {
    private T value;

    public RegistryObject(T value) { this.value = value; }

    /** Fails until the entry is registered. */
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present");
        return value;
    }

    void set(T value) { this.value = value; }
}
