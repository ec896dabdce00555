/*
 * Declares the downloaded PDF row binding: a protected bound MyDownloadModel that the
 * implementation reads, and an abstract setter that stores the model and schedules a rebind.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulecourse.data.model.MyDownloadModel;

public abstract class ItemDownloadedCourseDetailPdfBinding extends ViewDataBinding {
    @Bindable
    protected MyDownloadModel downloadModel;

    protected ItemDownloadedCourseDetailPdfBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setDownloadModel(@Nullable MyDownloadModel downloadModel);
}
