/*
 * Stand-in for the event bus library (obfuscated outside code): c() is the default bus, q() registers a
 * subscriber, t() unregisters it, l() posts an event on the calling thread to every registered method marked
 * @m_2 whose one parameter accepts the event. A subscriber's failure is logged and the others still get the event.
 */
package yi;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class c_2 {
    private static final c_2 DEFAULT = new c_2();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static c_2 c() {
        return DEFAULT;
    }

    public void q(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void t(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void l(Object event) {
        for (Object subscriber : subscribers) {
            for (Method method : subscriberMethods(subscriber.getClass())) {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Log.e("c_2", "subscriber " + method + " failed", e.getCause());
                    }
                }
            }
        }
    }

    private static List<Method> subscriberMethods(Class<?> type) {
        List<Method> methods = new ArrayList<>();
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(m_2.class) && method.getParameterTypes().length == 1) {
                methods.add(method);
            }
        }
        return methods;
    }
}
