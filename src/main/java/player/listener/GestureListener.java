/*
 * Touch gestures a component can receive; the dispatcher forwards them only to components
 * implementing this interface.
 */
package player.listener;

import android.view.MotionEvent;

public interface GestureListener {

    void onLongPress();

    void onDoubleTap(MotionEvent e);

    void onDown(MotionEvent e);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onSingleTapUp(MotionEvent e);
}
