// Stand-in for Cobblemon's event observables: subscribers are called with each event, in order.
package com.cobblemon.mod.common.api.reactive;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EventObservable<T> {
    private final List<Consumer<T>> subscribers = new CopyOnWriteArrayList<>();

    public void subscribe(Consumer<T> subscriber) {
        subscribers.add(subscriber);
    }

    public void emit(T event) {
        subscribers.forEach(subscriber -> subscriber.accept(event));
    }
}
