/*
 * Declares the course page card binding: public cover, name, real-price and teacher views, the
 * bound CoursePagePageModel, and the abstract setModel that a subclass implements to store the
 * model and schedule a rebind.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulecourse.data.model.CoursePagePageModel;

public abstract class ItemCoursePageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView realPriceText;

    @NonNull
    public final TextView teacherText;

    /**
     * Read by the implementation on each binding pass. It is not observed there, so changes inside
     * it show on screen only through another setModel or invalidateAll.
     */
    @Bindable
    protected CoursePagePageModel model;

    protected ItemCoursePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
          ImageView coverImage, TextView nameText, TextView realPriceText, TextView teacherText,
          View view2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.realPriceText = realPriceText;
        this.teacherText = teacherText;
    }

    public abstract void setModel(@Nullable CoursePagePageModel model);
}
