// Stand-in for Minecraft's CreativeModeTab: keeps its icon, title and display-items generator.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Supplier<ItemStack> icon;
    private final Component title;
    private final BiConsumer<Object, Output> displayItems;

    private CreativeModeTab(Builder builder) {
        this.icon = builder.icon;
        this.title = builder.title;
        this.displayItems = builder.displayItems;
    }

    public static Builder builder() { return new Builder(); }

    /** Runs the generator and gives the items it put in the tab. */
    public List<Item> getDisplayItems() {
        List<Item> items = new ArrayList<>();
        // Passes null as the display parameters and reruns the generator on each call; Minecraft's
        // tab returns the ItemStacks it last built with real parameters.
        displayItems.accept(null, items::add);
        return items;
    }

    public interface Output {
        void m_246326_(Item item);
    }

    public static class Builder {
        private Supplier<ItemStack> icon;
        private Component title;
        private BiConsumer<Object, Output> displayItems;

        public Builder m_257737_(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder m_257941_(Component title) { this.title = title; return this; }
        public Builder m_257501_(BiConsumer<Object, Output> displayItems) { this.displayItems = displayItems; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
}
