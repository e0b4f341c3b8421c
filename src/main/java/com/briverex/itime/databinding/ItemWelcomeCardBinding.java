/*
 * Exposes the start button of item_welcome_card and static factories that either inflate that
 * layout or attach to an already inflated view. Overloads without a component supply
 * DataBindingUtil's default. They end in inflateInternal or ViewDataBinding.bind with
 * R.layout.item_welcome_card. The result is this abstract type, so callers use btnStart and
 * getRoot() without knowing the concrete class.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.R;

/**
 * Base binding for item_welcome_card.
 */
public abstract class ItemWelcomeCardBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnStart;

  /**
   * The button is final and set once by the subclass, which finds it in the layout.
   */
  protected ItemWelcomeCardBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton btnStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
  }

  @NonNull
  public static ItemWelcomeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWelcomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is added to root only when attachToRoot is true; otherwise root only guides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWelcomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWelcomeCardBinding>inflateInternal(inflater, R.layout.item_welcome_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemWelcomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: root is null and attachToRoot is false.
    return ViewDataBinding.<ItemWelcomeCardBinding>inflateInternal(inflater, R.layout.item_welcome_card, null, false, component);
  }

  public static ItemWelcomeCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWelcomeCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for item_welcome_card to this type.
    return (ItemWelcomeCardBinding)bind(component, view, R.layout.item_welcome_card);
  }
}
