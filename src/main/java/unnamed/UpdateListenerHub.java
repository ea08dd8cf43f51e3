/*
 * Process-wide singleton that passes download progress, success and failure on to registered
 * UpdateListeners. Each notify method loops over a copy of the list. That lets a listener remove
 * itself during the callback, as UpdateProgressDialog does when it dismisses.
 */
package unnamed;

import java.util.ArrayList;

public class UpdateListenerHub {

    private ArrayList<UpdateListener> listeners = new ArrayList<>();
    private static UpdateListenerHub instance;

    private UpdateListenerHub(){}

    /**
     * Created on first call, and the same instance is returned after that.
     */
    public static UpdateListenerHub getInstance() {
        if (instance == null) {
            synchronized (UpdateListenerHub.class) {
                if (instance == null) {
                    instance = new UpdateListenerHub();
                }
            }
        }
        return instance;
    }

    /**
     * Duplicates are ignored, so showing the same dialog twice does not deliver each event twice.
     */
    public void addListener(UpdateListener listener) {
        if(!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(UpdateListener listener) {
        if(listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void notifyProgress(int total, int downloaded) {
        // Iterating a copy avoids ConcurrentModificationException when a listener unregisters from
        // inside onProgress, onFail or onSuccess.
        for(UpdateListener listener : new ArrayList<>(listeners)) {
            if(listener != null) {
                listener.onProgress(total, downloaded);
            }
        }
    }

    public void notifyFail() {
        for(UpdateListener listener : new ArrayList<>(listeners)) {
            if(listener != null) {
                listener.onFail();
            }
        }
    }

    public void notifySuccess(String path) {
        for(UpdateListener listener : new ArrayList<>(listeners)) {
            if(listener != null) {
                listener.onSuccess(path);
            }
        }
    }

    public interface UpdateListener {
        void onProgress(int total, int downloaded);
        void onSuccess(String path);
        void onFail();
    }
}
