// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory();

    protected Player(Level level) { super(level); }

    public Abilities m_150110_() { return abilities; }
    public Inventory m_150109_() { return inventory; }

    /**
     * Always appends and returns true here; Minecraft fills its 36 fixed slots and can fail when
     * full.
     */
    public boolean m_36356_(ItemStack stack) { return inventory.f_35974_.add(stack); }

    /** Posts PlayerTickEvent START, ticks, then posts END. */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
