// Stand-in for the NetEase NIM UIKit (not served): hands the in-memory friend service's changes to the
// registered ContactChangedObservers.
package com.netease.nim.uikit.api.model.contact;

import com.netease.nimlib.memory.MemoryFriends;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContactChangedObservable implements MemoryFriends.Listener {
    private final List<ContactChangedObserver> observers = new CopyOnWriteArrayList<>();

    public void registerObserver(ContactChangedObserver observer, boolean register) {
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void onChanged(List<String> addedOrUpdated, List<String> deleted, List<String> blacklisted) {
        for (ContactChangedObserver observer : observers) {
            if (!addedOrUpdated.isEmpty()) {
                observer.onAddedOrUpdatedFriends(addedOrUpdated);
            }
            if (!deleted.isEmpty()) {
                observer.onDeletedFriends(deleted);
            }
            if (!blacklisted.isEmpty()) {
                observer.onAddUserToBlackList(blacklisted);
            }
        }
    }
}
