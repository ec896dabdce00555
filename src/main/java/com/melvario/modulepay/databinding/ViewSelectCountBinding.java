package com.melvario.modulepay.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for view_select_count, holding two bindable values, count and view, whose setters
 * ViewSelectCountBindingImpl implements.
 */
public abstract class ViewSelectCountBinding extends ViewDataBinding {
    @Bindable
    protected java.lang.Integer mCount;
    @Bindable
    protected com.melvario.modulepay.ui.widget.SelectCountView mView;

    protected ViewSelectCountBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setCount(@Nullable java.lang.Integer Count);

    public abstract void setView(@Nullable com.melvario.modulepay.ui.widget.SelectCountView View);
    /**
     * count has a getter so the view can read the shown count back.
     */
    @Nullable
    public java.lang.Integer getCount() {
        return mCount;
    }

}
