/*
 * Fans one parent-move signal out to every registered listener, keeping each listener at most
 * once. Dispatch, registration and removal all lock the list itself, so an add or remove from
 * another thread waits until a running dispatch ends.
 */
package net.brironor.bao.view.video;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ParentViewMoveNotifier {
    private final List<ParentViewMoveListener> listeners = new CopyOnWriteArrayList<>();

    public void onParentViewMove() {
        synchronized (listeners) {
            for (ParentViewMoveListener listener : listeners) {
                listener.onParentViewMove();
            }
        }
    }

    public void registerListener(ParentViewMoveListener listener) {
        synchronized (listeners) {
            // The contains check makes a repeated registration do nothing, so a listener is called
            // once per move.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unregisterListener(ParentViewMoveListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public interface ParentViewMoveListener {
        void onParentViewMove();
    }
}
