/*
 * Routes a view click to a ClickCallback together with the fixed clickId given at construction, so
 * one callback method can serve several views by switching on the id.
 */
package com.melvario.modulepay.listener;

import android.view.View;

public final class ViewClickListener implements android.view.View.OnClickListener {
    final ClickCallback callback;
    final int clickId;

    public ViewClickListener(ClickCallback clickCallback, int clickId) {
        this.callback = clickCallback;
        this.clickId = clickId;
    }

    @Override
    public void onClick(View view) {
        this.callback._internalCallbackOnClick(this.clickId, view);
    }

    // Receives the click together with the id this listener was created with
    public interface ClickCallback {
        void _internalCallbackOnClick(int clickId, View view);
    }
}
