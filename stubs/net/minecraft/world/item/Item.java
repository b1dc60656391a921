// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    final int maxDamage;

    public Item(Properties properties) { this.maxDamage = properties.durability; }

    /** use: a plain item does nothing. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Returns PASS even for food, which the game's Item starts eating instead.
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
    }

    public static class Properties {
        private int durability;

        public Properties m_41503_(int durability) {
            this.durability = durability;
            return this;
        }
    }
}
