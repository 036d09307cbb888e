/*
 * Reads, writes and builds TL objects through reflection, finding each field by its declared name
 * in the class or any superclass. Tl.make fills every field a caller leaves unset with an empty
 * value, and builds nested project types the same way, so no field stays null unless its type has
 * no empty form.
 */
package stubserver;

import com.cyroro.im.java.tl.base.Bytes;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and builds the project's TL objects by their declared field names. The generated request
 * classes carry no getters (the client only writes them), so the server reads their fields here;
 * replies are built the same way, and every field a reply leaves unset gets its type's empty value
 * (0, "", false, an empty list, or the type's "...Empty" constructor), so the codecs never meet a
 * null.
 */
final class Tl {
    private Tl() { }

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) {
        try {
            return (T) field(o.getClass(), name).get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object o, String name, Object value) {
        try {
            field(o.getClass(), name).set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds cls from name/value pairs; the rest gets empty values. */
    static <T> T make(Class<T> cls, Object... nameValues) {
        try {
            T o = cls.getDeclaredConstructor().newInstance();
            for (int i = 0; i < nameValues.length; i += 2) {
                field(cls, (String) nameValues[i]).set(o, nameValues[i + 1]);
            }
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    if (f.get(o) == null) f.set(o, empty(f.getType()));
                }
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + cls.getName(), e);
        }
    }

    static Object empty(Class<?> t) throws ReflectiveOperationException {
        if (t == Integer.class || t == int.class) return 0;
        if (t == Long.class || t == long.class) return 0L;
        if (t == Boolean.class || t == boolean.class) return false;
        if (t == Double.class || t == double.class) return 0d;
        if (t == String.class) return "";
        if (t == Bytes.class) return new Bytes(new byte[0]);
        if (List.class.isAssignableFrom(t)) return new ArrayList<>();
        if (Modifier.isAbstract(t.getModifiers()) || t.isInterface()) {
            try {
                return make(Class.forName(t.getName() + "Empty"));
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        return t.getName().startsWith("com.cyroro.") ? make(t) : null;
    }

    private static Field field(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException(cls.getSimpleName() + " has no field " + name);
    }
}
