// Stand-in for Minecraft's MobEffect.
package net.minecraft.world.effect;

public class MobEffect {
    private final boolean instantenous;

    public MobEffect(boolean instantenous) { this.instantenous = instantenous; }

    public boolean m_8093_() { return instantenous; }
}
