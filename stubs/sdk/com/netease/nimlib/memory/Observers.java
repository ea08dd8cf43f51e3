// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): the observers registered for one kind of event.
package com.netease.nimlib.memory;

import com.netease.nimlib.sdk.Observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Observers<T> {
    private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();

    public void register(Observer<T> observer, boolean register) {
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void emit(T event) {
        for (Observer<T> observer : observers) {
            observer.onEvent(event);
        }
    }
}
