/*
 * Adapts View.OnClickListener to a shared handler. Each instance stores a fixed index and forwards
 * it along with the clicked view, so one handler can tell several views apart.
 */
package com.melvario.postgraduate.listener;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    final ClickHandler handler;
    final int index;

    public interface ClickHandler {
        void onViewClick(int index, View view);
    }

    public ClickListener(ClickHandler handler, int index) {
        this.handler = handler;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        this.handler.onViewClick(this.index, view);
    }
}
