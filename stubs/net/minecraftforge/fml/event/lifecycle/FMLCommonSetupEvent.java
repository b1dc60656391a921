// Stand-in for Forge's FMLCommonSetupEvent: work is queued, and the host runs it after the event.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    /**
     * Forge returns a CompletableFuture here.
     */
    public void enqueueWork(Runnable task) { work.add(task); }

    public void runQueuedWork() { work.forEach(Runnable::run); }
}
