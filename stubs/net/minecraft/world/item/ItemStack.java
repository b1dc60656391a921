// Stand-in for Minecraft's ItemStack: an item with a count and damage.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);
    private final Item item;
    private int count;
    /**
     * Kept as a plain field here, where the game stores damage in the stack's Damage tag.
     */
    private int damage;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return count <= 0 || item == Items.f_41852_; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public void m_41774_(int amount) { count -= amount; }

    public boolean m_41763_() { return item.maxDamage > 0; }
    public int m_41776_() { return item.maxDamage; }
    public int m_41773_() { return damage; }
    public void m_41721_(int damage) { this.damage = Math.max(0, damage); }

    @Override public String toString() { return m_41613_() + " " + ForgeRegistries.ITEMS.getKey(m_41720_()); }
}
