/*
 * Holds one player's race as a nullable ResourceLocation and copies it to and from a CompoundTag
 * under the key "race" as its string form, writing nothing when no race is set.
 */
package com.Pelnelio.Roots.capability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;

@AutoRegisterCapability
public class RaceCapability {

    /**
     * Null means no race has been chosen yet, which is exactly what hasRace reports.
     */
    private ResourceLocation raceId = null;

    public ResourceLocation getRaceId() {
        return raceId;
    }

    public void setRace(ResourceLocation id) {
        this.raceId = id;
    }

    public boolean hasRace() {
        return raceId != null;
    }

    public void saveNBT(CompoundTag tag) {
        if (raceId != null) {
            tag.m_128359_("race", raceId.toString());
        }
    }

    public void loadNBT(CompoundTag tag) {
        if (tag.m_128441_("race")) {
            raceId = ResourceLocation.m_135820_(tag.m_128461_("race"));
        }
    }
}
