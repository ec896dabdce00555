package com.melvario.moduleuser.listener;

import android.view.View;

/**
 * Forwards a click to the callback together with the fixed index it was created with.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public interface ClickCallback {
        void onIndexedClick(int index, View view);
    }

    final int index;
    final ClickCallback callback;

    /**
     * The index is fixed here, so one callback can serve several views by switching on the index
     * it receives.
     */
    public IndexedClickListener(ClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        callback.onIndexedClick(index, view);
    }
}
