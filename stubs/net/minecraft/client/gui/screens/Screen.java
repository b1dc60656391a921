// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected Minecraft minecraft;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;

    /**
     * The title is dropped here; Minecraft's Screen keeps it as its title.
     */
    protected Screen(Component title) {}

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {}
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}
    public boolean m_6050_(double x, double y, double delta) { return false; }
    public boolean m_6375_(double x, double y, int button) { return false; }
    public boolean m_7979_(double x, double y, int button, double dx, double dy) { return false; }
    public boolean m_6348_(double x, double y, int button) { return false; }
    public boolean m_7043_() { return true; }
    public void m_7379_() { minecraft.m_91152_(null); }
}
