/*
 * Delivers posted values synchronously, on the posting thread, to every observer registered under
 * the same string key. The concurrent map and the copy-on-write sets let observe run while a post
 * is iterating. An observer added during a post misses that post, and a key with no observers is
 * ignored.
 */
package lib.common.core.util.bus;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 按名称分发消息
 */
public class MessageBus {
    private static final MessageBus INSTANCE = new MessageBus();
    private final Map<String, Set<Observer>> observers = new ConcurrentHashMap<>();

    public interface Observer {
        void onMessage(Object value);
    }

    public static MessageBus get() {
        return INSTANCE;
    }

    public void observe(String key, Observer observer) {
        observers.computeIfAbsent(key, k -> new CopyOnWriteArraySet<>()).add(observer);
    }

    public void post(String key, Object value) {
        Set<Observer> set = observers.get(key);
        if (set == null) return;
        for (Observer observer : set) {
            observer.onMessage(value);
        }
    }
}
