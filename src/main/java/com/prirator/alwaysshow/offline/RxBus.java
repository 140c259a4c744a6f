/*
 * A process-wide event bus built on an RxJava PublishSubject. post pushes any object to the
 * stream, and readers can take the whole stream, one type, or values posted under an int key.
 * Subscribers get only the events posted after they subscribe.
 */
package com.prirator.alwaysshow.offline;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

public class RxBus {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built bus to other
     * threads.
     */
    private static volatile RxBus instance;

    private final PublishSubject<Object> bus;

    /**
     * The constructor is public, so extra buses can exist that share no events with the singleton.
     */
    public RxBus() {
        bus = PublishSubject.create();
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * postKeyed emits these wrappers into the same stream. So asObservable subscribers see the
     * wrappers, while observeType for the value's class does not.
     */
    class KeyedEvent {
        int key;
        Object value;

        public KeyedEvent(int key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    public void postKeyed(int key, Object value) {
        KeyedEvent e = new KeyedEvent(key, value);
        bus.onNext(e);
    }

    public Observable<Object> asObservable() {
        return bus;
    }

    public <T> Observable<T> observeType(Class<T> type) {
        return bus.ofType(type);
    }

    // Emits the values posted under the given key that are instances of the given type.
    public <T> Observable<T> observeKeyed(int key, Class<T> type) {
        // For example, postKeyed(3, "a") reaches observeKeyed(3, String.class), but not key 4 or
        // Integer.class.
        return bus.ofType(KeyedEvent.class)
                .filter((Predicate<KeyedEvent>) e -> e.key == key && type.isInstance(e.value))
                .map(e -> (T) e.value);
    }
}
