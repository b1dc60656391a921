// Stand-in for Minecraft's Entity, with Forge's capabilities and persistent data.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity {
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    protected Level level;
    protected double x, y, z;
    protected float yRot, xRot;
    private int remainingFireTicks;
    public int f_19797_;
    public int f_19802_;
    private CompoundTag persistentData = new CompoundTag();
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    private boolean capsValid = true;

    /** Every new entity posts AttachCapabilitiesEvent on the game bus and keeps what was attached. */
    public Entity(Level level) {
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities.putAll(event.getCapabilities());
    }

    public Level m_9236_() { return level; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    /**
     * Checks only the water block at the floored position; Minecraft reads a touching-water flag
     * that each tick updates from fluid collision.
     */
    public boolean m_20069_() { return level.m_8055_(m_20183_()).m_60713_(Blocks.f_49990_); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public DamageSources m_269291_() { return DAMAGE_SOURCES; }

    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public int m_20094_() { return remainingFireTicks; }

    /** One tick: counts tickCount up and the fire down. */
    public void m_8119_() {
        f_19797_++;
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public CompoundTag getPersistentData() { return persistentData; }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        if (capsValid) {
            for (ICapabilityProvider provider : capabilities.values()) {
                LazyOptional<T> found = provider.getCapability(cap, null);
                if (found.isPresent()) return found;
            }
        }
        return LazyOptional.empty();
    }

    public void invalidateCaps() { capsValid = false; }
    public void reviveCaps() { capsValid = true; }

    /** saveWithoutId: the persistent data and each serializable capability under its key. */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("ForgeData", persistentData);
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> s) caps.m_128365_(key.toString(), s.serializeNBT());
        });
        tag.m_128365_("ForgeCaps", caps);
        return tag;
    }

    /** load: reads back what m_20240_ wrote. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void m_20258_(CompoundTag tag) {
        persistentData = tag.m_128469_("ForgeData");
        CompoundTag caps = tag.m_128469_("ForgeCaps");
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable s && caps.m_128441_(key.toString())) {
                s.deserializeNBT(caps.m_128469_(key.toString()));
            }
        });
    }
}
