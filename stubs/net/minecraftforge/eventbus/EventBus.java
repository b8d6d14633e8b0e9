// Stand-in for Forge's event bus (not Forge's code): static @SubscribeEvent methods, called by parameter type.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private final List<Method> listeners = new ArrayList<>();

    /** Takes the class's static methods marked @SubscribeEvent. */
    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == 1) {
                method.setAccessible(true);
                listeners.add(method);
            }
        }
    }

    /** Calls each listener whose parameter type fits the event. */
    public void post(Object event) {
        for (Method method : List.copyOf(listeners)) {
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(null, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException cause) throw cause;
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Host: drops every listener, as a new game starts with none. */
    public void clear() {
        listeners.clear();
    }
}
