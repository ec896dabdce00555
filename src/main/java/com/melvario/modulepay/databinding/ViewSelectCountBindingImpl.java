/*
 * Shows a count and turns two button clicks into calls on a SelectCountView. Setters record dirty
 * bits and request a rebind. executeBindings writes the count text when count or full rebind is
 * dirty, and it sets the two click listeners only on a full pass, such as the one the
 * constructor's invalidateAll queues. Each listener is built once with this object as its callback
 * and a fixed id, 1 or 2, and _internalCallbackOnClick switches on that id.
 */
package com.melvario.modulepay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulepay.BR;
import com.melvario.modulepay.ui.widget.SelectCountView;

/**
 * Binding for view_select_count. It is its own click callback: id 1 decreases the count and id 2
 * increases it.
 */
public class ViewSelectCountBindingImpl extends ViewSelectCountBinding implements com.melvario.modulepay.listener.ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Both listeners are made once and reused, so each full rebind hands the views the same
     * objects.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flags: 0x1 count, 0x2 view, 0x4 full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewSelectCountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size, covering the tagged views 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewSelectCountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed fields, so onFieldChange has nothing to react to and returns false.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.melvario.modulepay.listener.ViewClickListener(this, 1);
        // Assigned after the views are mapped and before invalidateAll, so the first full pass
        // finds both listeners ready.
        mCallback2 = new com.melvario.modulepay.listener.ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.count == variableId) {
            // A null value is accepted here, since casting null succeeds.
            setCount((java.lang.Integer) variable);
        }
        else if (BR.view == variableId) {
            setView((com.melvario.modulepay.ui.widget.SelectCountView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCount(@Nullable java.lang.Integer Count) {
        this.mCount = Count;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public void setView(@Nullable SelectCountView View) {
        this.mView = View;
        synchronized (this) {
            // Bit 0x2 keeps hasPendingBindings true until the next pass, yet no block in
            // executeBindings tests it, so a new view redraws nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setter racing this pass leaves its bit for the next
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For a null count, String.valueOf takes its Object overload and gives the text "null"; a
        // count of 3 gives "3".
        java.lang.Integer count = mCount;
        java.lang.String stringValueOfCount = null;

        // 0x5 is count (0x1) or full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            // read String.valueOf(count)
            stringValueOfCount = java.lang.String.valueOf(count);
        }
        // Listeners are attached only on a full rebind. They read mView at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            // mboundView1 fires id 1, the decrease, and mboundView3 fires id 2, the increase;
            // mboundView2 only shows the count.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValueOfCount);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        com.melvario.modulepay.ui.widget.SelectCountView view = mView;
        // view != null
        boolean viewJavaLangObjectNull = (view) != (null);
        // Ids other than 1 and 2 are ignored, and so is any click while view is null.
        switch(callbackArg_0) {
            case 1: {
                if (viewJavaLangObjectNull) {
                    // The label changes only if someone then calls setCount, because nothing here
                    // touches mCount.
                    view.decrease();
                }
                break;
            }
            case 2: {
                if (viewJavaLangObjectNull) {
                    view.increase();
                }
                break;
            }
        }
    }
}
