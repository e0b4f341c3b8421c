/*
 * Gives typed access to the nickname dialog's single EditText through static factories that
 * inflate R.layout.dialog_edit_nick or bind an existing view made from it. Every path ends in the
 * data-binding runtime, which chooses the concrete class.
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
 * Base binding for dialog_edit_nick.
 */
public abstract class DialogEditNickBinding extends ViewDataBinding {
  /**
   * The field only references the view; reading or setting its text is left to callers.
   */
  @NonNull
  public final android.widget.EditText editNick;

  /**
   * Stores the view the subclass located; _localFieldCount sizes the base class's table of watched
   * observables.
   */
  protected DialogEditNickBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText editNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editNick = editNick;
  }

  @NonNull
  public static DialogEditNickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEditNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEditNickBinding>inflateInternal(inflater, R.layout.dialog_edit_nick, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogEditNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogEditNickBinding>inflateInternal(inflater, R.layout.dialog_edit_nick, null, false, component);
  }

  public static DialogEditNickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditNickBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the given view tree; the cast assumes the runtime returns a binding for this layout.
    return (DialogEditNickBinding)bind(component, view, R.layout.dialog_edit_nick);
  }
}
