/*
 * Fans player events, commands, errors and gestures out to the components held in a
 * ComponentCollection. Command, event and error methods reach every component or only those a
 * predicate accepts, then clear the Bundle, so callers must not read or reuse it afterward.
 * Gesture methods reach only components that implement GestureListener and pass the MotionEvents
 * through without clearing anything.
 */
package player.dispatch;

import android.os.Bundle;
import android.view.MotionEvent;

import app.player.view.ComponentCollection;
import player.listener.ComponentConsumer;
import player.listener.ComponentPredicate;
import player.listener.GestureListener;

public class PlayerEventDispatcher {

    private ComponentCollection listeners;

    public PlayerEventDispatcher(ComponentCollection listeners) {
        this.listeners = listeners;
    }

    private void filterImplOnTouchEventListener(ComponentConsumer consumer) {
       // Selection uses instanceof GestureListener, so the casts in the gesture dispatch methods
       // below cannot fail.
       listeners.forEachMatching(component -> component instanceof GestureListener, consumer::consume);
    }

    /**
     * A null Bundle is allowed and simply left alone.
     */
    private void clearBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.clear();
        }
    }


    /**
     * Only components the predicate accepts get handleCommand; the Bundle is cleared after all of
     * them have run.
     */
    public void sendEventTo(ComponentPredicate predicate, int eCode, Bundle bundle) {
        listeners.forEachMatching(predicate, component -> component.handleCommand(eCode, bundle));
        clearBundle(bundle);
    }

    public void broadcastEvent(int eCode, Bundle bundle) {
        listeners.forEach(component -> component.notifyEvent(eCode, bundle));
        clearBundle(bundle);
    }

    /**
     * Same predicate filtering as sendEventTo, but it calls notifyEvent instead of handleCommand.
     */
    public void sendActionTo(ComponentPredicate predicate, int eCode, Bundle bundle) {
        listeners.forEachMatching(predicate, component -> component.notifyEvent(eCode, bundle));
        clearBundle(bundle);
    }

    public void broadcastErrorEvent(int errorCode,Bundle bundle) {
        listeners.forEach(component -> component.onErrorEvent(errorCode, bundle));
        clearBundle(bundle);
    }

    public void dispatchPlayerEvent(int eCode, Bundle bundle) {

        // Codes -99003 and -99002 are neither delivered nor cleared, so their Bundle stays intact
        // for the caller.
        if (!(eCode == -99003 || eCode == -99002)) {
            listeners.forEach(component -> component.onPlayerEvent(eCode, bundle));
            clearBundle(bundle);
        }
    }

    public void dispatchDoubleTap(MotionEvent e) {
        filterImplOnTouchEventListener(component -> ((GestureListener) component).onDoubleTap(e));
    }

    public void dispatchDown(MotionEvent e) {
        filterImplOnTouchEventListener(component -> ((GestureListener) component).onDown(e));
    }

    /**
     * Long press carries no event, so listeners get no position data.
     */
    public void dispatchLongPress() {
        filterImplOnTouchEventListener(component -> ((GestureListener) component).onLongPress());
    }

    public void dispatchScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        filterImplOnTouchEventListener(component -> ((GestureListener) component).onScroll(e1, e2, dx, dy));
    }

    public void dispatchSingleTapUp(MotionEvent e) {
        filterImplOnTouchEventListener(component -> ((GestureListener) component).onSingleTapUp(e));
    }
}
