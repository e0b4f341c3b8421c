/*
 * Abstract holder for the six named views of R.layout.dialog_ics, each a final field set once by
 * the constructor. Each inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id, and each bind overload ends in ViewDataBinding.bind. Overloads without a component argument
 * fill it in with DataBindingUtil.getDefaultComponent(). The library builds the concrete instance,
 * and the result is cast to this type.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.R;

public abstract class DialogIcsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView inputUrl;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses find the views in the inflated tree and pass them in this parameter order.
   * _localFieldCount goes straight to ViewDataBinding, and the subclass shown passes 0.
   */
  protected DialogIcsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCopy, ImageView btnRefresh, ImageView imgClose, TextView inputUrl,
      TextView tvHelp, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.btnRefresh = btnRefresh;
    this.imgClose = imgClose;
    this.inputUrl = inputUrl;
    this.tvHelp = tvHelp;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogIcsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogIcsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree for the caller to place.
    return (DialogIcsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_ics, null, false, component);
  }

  @NonNull
  public static DialogIcsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogIcsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root, and root must then be
    // non-null.
    return (DialogIcsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_ics, root, attachToRoot, component);
  }

  public static DialogIcsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogIcsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from dialog_ics instead of inflating a new one.
    return (DialogIcsBinding)ViewDataBinding.bind(component, view, R.layout.dialog_ics);
  }
}
