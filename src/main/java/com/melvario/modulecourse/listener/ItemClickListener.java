/*
 * Forwards a View click to ItemClickCallback together with the position fixed at construction,
 * letting one callback serve many item views, each with its own listener.
 */
package com.melvario.modulecourse.listener;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    final ItemClickCallback listener;
    final int position;

    public ItemClickListener(ItemClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener._internalCallbackOnItemClick(position, v);
    }

    public interface ItemClickCallback{
        void _internalCallbackOnItemClick(int position, View view);
    }
}
