// Stand-in for Minecraft's client: the local player, the open screen and queued tasks.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final List<Runnable> tasks = new ArrayList<>();
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();

    public static Minecraft m_91087_() { return INSTANCE; }

    /** tell: queues a task for the next client tick. */
    public void m_6937_(Runnable task) { tasks.add(task); }

    /** One client tick: runs the tasks queued before it. */
    public void tick() {
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        // Always 427 by 240 here; the real client passes the scaled window size.
        if (screen != null) screen.m_6575_(this, 427, 240);
    }
}
