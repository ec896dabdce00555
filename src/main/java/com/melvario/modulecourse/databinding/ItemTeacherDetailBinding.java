/*
 * Declares the data-binding contract for a course row on a teacher's page. It holds the content
 * variable and returns it from getContent, null before any set. Storing the value and scheduling a
 * rebind are left to the subclass's setContent. It exposes no view field, so the constructor only
 * forwards to ViewDataBinding.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a course row of a teacher's page.
 */
public abstract class ItemTeacherDetailBinding extends ViewDataBinding {
  @Bindable
  protected com.melvario.modulecourse.data.model.TeacherInfoContentModel content;

  protected ItemTeacherDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setContent(@Nullable com.melvario.modulecourse.data.model.TeacherInfoContentModel content);

  @Nullable
  public com.melvario.modulecourse.data.model.TeacherInfoContentModel getContent() {
    return this.content;
  }
}
