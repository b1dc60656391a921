/*
 * Holds the parsed fields of a data-driven race and forwards apply and remove to each of its
 * passives. Each passive gets this race's own id, which ties the modifier UUIDs the passives
 * derive to this race. Passive queries scan the passives list, and the spawn getters replace
 * absent values with defaults.
 */
package com.Pelnelio.Roots.race;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class JsonRace implements IRace {

    private final ResourceLocation id;
    private final String displayName;
    private final String description;
    private final List<String> passiveDescriptions;
    private final List<JsonPassive> passives;
    private final String iconId;
    private final String spawnDimension;
    private final String spawnStructure;
    private final String spawnBiome;
    private final String spawnStrategy;
    private final float dimensionMultiplier;

    public JsonRace(
        ResourceLocation id,
        String displayName,
        String description,
        List<String> passiveDescriptions,
        List<JsonPassive> passives,
        String iconId,
        String spawnDimension,
        String spawnStructure,
        String spawnBiome,
        String spawnStrategy,
        float dimensionMultiplier
    ) {
        this.id = id;
        this.displayName = displayName;
        this.description = description;
        // Lists are stored as passed, not copied, so later changes to the caller's list show up
        // here.
        this.passiveDescriptions = passiveDescriptions;
        this.passives = passives;
        this.iconId = iconId;
        this.spawnDimension = spawnDimension;
        this.spawnStructure = spawnStructure;
        this.spawnBiome = spawnBiome;
        this.spawnStrategy = spawnStrategy;
        this.dimensionMultiplier = dimensionMultiplier;
    }

    @Override public ResourceLocation getId() { return id; }
    @Override public String getDisplayName() { return displayName; }
    @Override public String getDescription() { return description; }
    @Override public List<String> getPassiveDescriptions() { return passiveDescriptions; }

    @Override
    public ItemStack getIcon() {
        // An id with no registered item, or one that resolves to one particular item, yields a
        // fixed fallback item instead.
        Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(iconId));
        return new ItemStack(item == null || item == Items.f_41852_ ? Items.f_42127_ : item);
    }

    @Override
    public void applyPassives(Player player) {
        // Passives are applied in list order; an empty list does nothing.
        for (JsonPassive p : passives) {
            p.apply(player, id);
        }
    }

    @Override
    public void removePassives(Player player) {
        // Each passive undoes only what its own type added, keyed by the same race id that apply
        // used.
        for (JsonPassive p : passives) {
            p.remove(player, id);
        }
    }

    @Override
    public boolean hasPassiveType(String type) {
        return passives.stream().anyMatch(p -> p.getType().equals(type));
    }

    @Override
    public int getPassiveAmplifier(String type) {
        // Takes the first passive of that type and truncates its value, so 1.8 gives 1. With no
        // match it returns 0, which looks the same as an amplifier of 0.
        return passives.stream()
            .filter(p -> p.getType().equals(type))
            .mapToInt(p -> (int) p.getValue())
            .findFirst()
            .orElse(0);
    }

    public String getIconId() { return iconId; }
    public String getSpawnDimension() { return spawnDimension; }
    public String getSpawnStructure() { return spawnStructure; }
    public String getSpawnBiome() { return spawnBiome; }
    /**
     * A missing strategy defaults to "center".
     */
    public String getSpawnStrategy() { return spawnStrategy != null ? spawnStrategy : "center"; }
    /**
     * Zero or negative values, such as 0 or -2, become 1.0.
     */
    public float getDimensionMultiplier() { return dimensionMultiplier > 0 ? dimensionMultiplier : 1.0f; }
    public List<JsonPassive> getPassives() { return passives; }
}
