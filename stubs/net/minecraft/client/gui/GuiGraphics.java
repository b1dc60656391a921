// Stand-in for Minecraft's GuiGraphics: draws nothing, keeps the text it was given and where.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<Text> texts = new ArrayList<>();

    public record Text(String text, int x, int y) {}

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {}
    public void m_280480_(ItemStack stack, int x, int y) {}
    public void m_280588_(int x1, int y1, int x2, int y2) {}
    public void m_280618_() {}

    /** drawCenteredString: x is the centre of the text. */
    public void m_280137_(Font font, String text, int x, int y, int color) { texts.add(new Text(text, x, y)); }

    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { texts.add(new Text(text, x, y)); }
}
