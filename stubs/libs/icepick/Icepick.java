// Stand-in for the icepick library (not served by any registry): finds the target's *$$Icepick class and saves/restores its @State fields through it.
package icepick;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Icepick {
    private static final Injector.Object<Object> NO_OP = new Injector.Object<>();
    private static final Map<Class<?>, Injector.Object<Object>> INJECTORS = new LinkedHashMap<>();

    private Icepick() {
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
        injectorFor(target.getClass()).save(target, state);
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        injectorFor(target.getClass()).restore(target, state);
    }

    /** The class's own saver, else the nearest superclass's; framework classes have none. */
    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<Object> injectorFor(Class<?> cls) {
        Injector.Object<Object> injector = INJECTORS.get(cls);
        if (injector != null) {
            return injector;
        }
        String name = cls.getName();
        if (name.startsWith("android.") || name.startsWith("java.")) {
            injector = NO_OP;
        } else {
            try {
                Class<?> injectorClass = Class.forName(name + "$$Icepick", true, cls.getClassLoader());
                java.lang.reflect.Constructor<?> constructor = injectorClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                injector = (Injector.Object<Object>) constructor.newInstance();
            } catch (ClassNotFoundException e) {
                injector = injectorFor(cls.getSuperclass());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create the state saver of " + name, e);
            }
        }
        INJECTORS.put(cls, injector);
        return injector;
    }
}
