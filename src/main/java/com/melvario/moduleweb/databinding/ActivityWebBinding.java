/*
 * Abstract base binding for a web screen layout that holds typed references to a header bar and a
 * linear container, which a subclass passes in after locating the views.
 */
package com.melvario.moduleweb.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melvario.libbase.widget.HeaderBar;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final LinearLayout container;

  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderBar headerBar, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBar = headerBar;
    this.container = container;
  }
}
