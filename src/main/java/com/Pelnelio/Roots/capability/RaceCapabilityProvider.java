/*
 * Attaches one RaceCapability to its owner and hands it out through Forge's capability lookup,
 * answering only when RaceRegistry.RACE_CAP is asked for. Serialization works on that same
 * instance: serializeNBT fills a fresh tag and deserializeNBT loads into the existing object.
 */
package com.Pelnelio.Roots.capability;

import com.Pelnelio.Roots.RaceRegistry;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RaceCapabilityProvider implements ICapabilitySerializable<CompoundTag> {

    private final RaceCapability cap = new RaceCapability();
    /**
     * Built once, so every lookup returns the same wrapper around cap.
     */
    private final LazyOptional<RaceCapability> optional = LazyOptional.of(() -> cap);

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction side) {
        return RaceRegistry.RACE_CAP.orEmpty(capability, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        cap.saveNBT(tag);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        // If the tag fails the "race" check, the current value is kept rather than cleared.
        cap.loadNBT(tag);
    }
}
