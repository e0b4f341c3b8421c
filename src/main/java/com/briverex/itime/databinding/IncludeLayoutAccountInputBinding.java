/*
 * Holds the account-input layout's bindable state: a title, a hint and a MutableLiveData for the
 * typed text. It also provides static factories that inflate or bind that layout. The setters are
 * abstract so the implementing class can record dirty bits and schedule a rebind on each change;
 * the getters only return the stored field. Factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one.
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
 * Base binding for include_layout_account_input. A titled text input; the EditText writes back into inputValue.
 */
public abstract class IncludeLayoutAccountInputBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.String title;

  @Bindable
  protected java.lang.String hint;

  /**
   * A LiveData rather than a String, so text can change in both directions without calling
   * setInputValue again. While null, typed text is not stored anywhere.
   */
  @Bindable
  protected androidx.lifecycle.MutableLiveData<java.lang.String> inputValue;

  /**
   * There are no view fields, so the constructor only forwards to ViewDataBinding.
   */
  protected IncludeLayoutAccountInputBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return title;
  }

  public abstract void setHint(@Nullable java.lang.String hint);

  @Nullable
  public java.lang.String getHint() {
    return hint;
  }

  /**
   * Replacing the LiveData changes which object both supplies the shown text and receives edits.
   */
  public abstract void setInputValue(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> inputValue);

  @Nullable
  public androidx.lifecycle.MutableLiveData<java.lang.String> getInputValue() {
    return inputValue;
  }

  /**
   * Inflates without a parent, using the default component.
   */
  @NonNull
  public static IncludeLayoutAccountInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root.
   */
  @NonNull
  public static IncludeLayoutAccountInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLayoutAccountInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeLayoutAccountInputBinding>inflateInternal(inflater, R.layout.include_layout_account_input, root, attachToRoot, component);
  }

  /**
   * Passes a null root and false, so the inflated input comes back detached.
   */
  @NonNull
  @Deprecated
  public static IncludeLayoutAccountInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeLayoutAccountInputBinding>inflateInternal(inflater, R.layout.include_layout_account_input, null, false, component);
  }

  /**
   * Wraps a tree already inflated from this layout, such as one included in a larger screen. The
   * result is cast to this type.
   */
  public static IncludeLayoutAccountInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLayoutAccountInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeLayoutAccountInputBinding)bind(component, view, R.layout.include_layout_account_input);
  }
}
