package org.greenrobot.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for EventBus under its shrunk name. It is the same bus as the real
 * EventBus.getDefault(): c(e) posts there, a(o) also registers o's @Subscribe methods there, and
 * one bridge subscriber hands every event posted on that bus to the @{@link m} methods registered
 * here.
 */
public class c {

    private static c defaultInstance;

    private final EventBus bus;
    private final List<Receiver> receivers = new CopyOnWriteArrayList<Receiver>();

    private c(EventBus bus) {
        this.bus = bus;
        bus.register(this);
    }

    /** The default bus. */
    public static synchronized c a() {
        if (defaultInstance == null) {
            defaultInstance = new c(EventBus.getDefault());
        }
        return defaultInstance;
    }

    /** Registers the object's @m methods, and its @Subscribe methods with EventBus. */
    public void a(Object subscriber) {
        boolean subscribes = false;
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(m.class) && method.getParameterTypes().length == 1) {
                receivers.add(new Receiver(subscriber, method));
            }
            subscribes |= method.isAnnotationPresent(Subscribe.class);
        }
        if (subscribes && !bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    /** Unregisters the object from both. */
    public void b(Object subscriber) {
        List<Receiver> gone = new ArrayList<Receiver>();
        for (Receiver receiver : receivers) {
            if (receiver.subscriber == subscriber) {
                gone.add(receiver);
            }
        }
        receivers.removeAll(gone);
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    /** Posts the event to every subscriber of either kind. */
    public void c(Object event) {
        bus.post(event);
    }

    /** The bridge: every event on the bus reaches the @m methods taking its type. */
    @Subscribe
    public void onEvent(Object event) throws Throwable {
        Throwable failure = null;
        for (Receiver receiver : receivers) {
            if (receiver.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    receiver.method.invoke(receiver.subscriber, event);
                } catch (InvocationTargetException e) {
                    failure = failure == null ? e.getCause() : failure;
                }
            }
        }
        if (failure != null) {
            // EventBus logs it, as for a failing @Subscribe method; the others still got the event.
            throw failure;
        }
    }

    private static final class Receiver {
        final Object subscriber;
        final Method method;

        Receiver(Object subscriber, Method method) {
            this.subscriber = subscriber;
            this.method = method;
        }
    }
}
