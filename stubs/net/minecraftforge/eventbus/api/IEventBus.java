// Stand-in for Forge's IEventBus: an event reaches each listener whose parameter type it fits.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    /** A lambda carries no readable event type: it gets every event, and one whose cast fails is skipped. */
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(event -> {
            try {
                listener.accept((T) event);
            } catch (ClassCastException e) {
                if (!e.getStackTrace()[0].getClassName().equals(IEventBus.class.getName())) throw e;
            }
        });
    }

    /** Registers the class's static @SubscribeEvent methods. */
    public void register(Class<?> type) {
        for (Method method : type.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
            Class<?> eventType = method.getParameterTypes()[0];
            listeners.add(event -> {
                if (eventType.isInstance(event)) invoke(method, event);
            });
        }
    }

    /**
     * Forge returns whether the event was cancelled and orders listeners by priority; this returns
     * nothing.
     */
    public void post(Event event) {
        for (Consumer<Event> listener : new ArrayList<>(listeners)) listener.accept(event);
    }

    private static void invoke(Method method, Event event) {
        try {
            method.invoke(null, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
