/*
 * Declares the downloaded video row binding: a protected bound MyDownloadModel and an abstract
 * setDownloadModel that an implementation provides; no view fields are declared here.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulecourse.data.model.MyDownloadModel;

public abstract class ItemDownloadedCourseDetailVideoBinding extends ViewDataBinding {
    @Bindable
    protected MyDownloadModel downloadModel;

    protected ItemDownloadedCourseDetailVideoBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setDownloadModel(@Nullable MyDownloadModel downloadModel);
}
