/*
 * Declares the abstract binding for a bought course row. It holds the StudyModel in a protected
 * bindable field and leaves setStudyModel to the subclass.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a bought course row of the learn tab.
 */
public abstract class ItemStudyBinding extends ViewDataBinding {
  @Bindable
  protected com.melvario.modulecourse.data.model.StudyModel studyModel;

  protected ItemStudyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStudyModel(@Nullable com.melvario.modulecourse.data.model.StudyModel studyModel);

  @Nullable
  public com.melvario.modulecourse.data.model.StudyModel getStudyModel() {
    return this.studyModel;
  }
}
