package com.cyroro.im.sdk.interactor;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Interface stand-ins for the SDK tests: each named method answers with the given value, or with
 * what an Answer computes from the call's arguments; every other method gives null, 0 or false.
 */
public final class Fakes {

    public interface Answer {
        Object answer(Object[] args);
    }

    private Fakes() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T stub(Class<T> type, Object... namesAndAnswers) {
        Map<String, Object> answers = new HashMap<>();
        for (int i = 0; i < namesAndAnswers.length; i += 2) {
            answers.put((String) namesAndAnswers[i], namesAndAnswers[i + 1]);
        }
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            Object answer = answers.get(method.getName());
            if (answer instanceof Answer) {
                return ((Answer) answer).answer(args);
            }
            if (answer != null) {
                return answer;
            }
            Class<?> result = method.getReturnType();
            if (result == boolean.class) {
                return false;
            } else if (result == int.class) {
                return 0;
            } else if (result == long.class) {
                return 0L;
            }
            return null;
        });
    }
}
