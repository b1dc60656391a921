// Stand-in for Minecraft's MobEffectInstance, with Forge's curative items.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int duration;
    private final int amplifier;
    private final List<ItemStack> curativeItems = new ArrayList<>();

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    /** A duration of -1 is infinite. */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() { return effect; }
    public int m_19557_() { return duration; }
    public int m_19564_() { return amplifier; }
    /**
     * Starts empty here, while Forge fills it with the effect's default curative items, a milk
     * bucket, on first use.
     */
    public List<ItemStack> getCurativeItems() { return curativeItems; }
}
