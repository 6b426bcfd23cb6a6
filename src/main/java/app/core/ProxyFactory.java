/*
 * Creates a reflection proxy for one interface type and routes every call to the handler; a null
 * handler returns null. The proxy uses this class's loader, so type must be an interface visible
 * to it.
 */
package app.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class ProxyFactory {
    public static <T> T createProxy(Class<T> type, InvocationHandler h) {
        if (h == null) {
            return null;
        }
        Object proxy = Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(), new Class[]{type}, h);
        return type.cast(proxy);
    }
}
