/*
 * Declares the bindable state of the include_layout_account_password layout: a title, a hint and a
 * LiveData holding the entered text. The getters are here, and the setters are left to a subclass.
 * The static factories inflate the layout or bind an existing view of it. The shorter overloads
 * fill in the default DataBindingComponent and pass on to the longer ones, which hand the layout
 * id to ViewDataBinding.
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
 * Base binding for include_layout_account_password.
 */
public abstract class IncludeLayoutAccountPasswordBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.String mTitle;

  /**
   * This holds the LiveData object itself, not its text, and getInputValue returns that same
   * object. It is null until a setter stores one.
   */
  @Bindable
  protected androidx.lifecycle.MutableLiveData<java.lang.String> mInputValue;

  @Bindable
  protected java.lang.String mHint;

  /**
   * _localFieldCount is passed up unchanged and sets how many observable slots the binding can
   * track.
   */
  protected IncludeLayoutAccountPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  public abstract void setInputValue(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> inputValue);

  @Nullable
  public androidx.lifecycle.MutableLiveData<java.lang.String> getInputValue() {
    return mInputValue;
  }

  public abstract void setHint(@Nullable java.lang.String hint);

  @Nullable
  public java.lang.String getHint() {
    return mHint;
  }

  @NonNull
  public static IncludeLayoutAccountPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the deprecated overload with the default component and inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLayoutAccountPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLayoutAccountPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root. A null root
    // attaches nothing.
    return ViewDataBinding.<IncludeLayoutAccountPasswordBinding>inflateInternal(inflater, R.layout.include_layout_account_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeLayoutAccountPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeLayoutAccountPasswordBinding>inflateInternal(inflater, R.layout.include_layout_account_password, null, false, component);
  }

  public static IncludeLayoutAccountPasswordBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLayoutAccountPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeLayoutAccountPasswordBinding)bind(component, view, R.layout.include_layout_account_password);
  }
}
