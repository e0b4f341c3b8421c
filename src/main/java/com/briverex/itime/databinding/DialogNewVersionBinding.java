/*
 * Abstract holder for the five named views of R.layout.dialog_new_version: four TextViews and one
 * Button. The constructor stores each view once in a final field. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads end in
 * ViewDataBinding.bind. Calls without a component argument supply
 * DataBindingUtil.getDefaultComponent(), and each result is cast to this type.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.R;

public abstract class DialogNewVersionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGoMarket;

  @NonNull
  public final TextView btnIgnore;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is the only Button among the fields, so the view in its slot must be a Button or the
   * subclass cast fails.
   */
  @NonNull
  public final Button btnUpdateCommit;

  /**
   * Subclasses pass the views in this order, the four TextViews first and then the Button. Since
   * the four share one type, swapping two of them still compiles.
   */
  protected DialogNewVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGoMarket, TextView btnIgnore, TextView tvMsg, TextView tvTitle,
      Button btnUpdateCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoMarket = btnGoMarket;
    this.btnIgnore = btnIgnore;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
    this.btnUpdateCommit = btnUpdateCommit;
  }

  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached tree.
    return (DialogNewVersionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_new_version, null, false, component);
  }

  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root, which must then be non-null.
    return (DialogNewVersionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_new_version, root, attachToRoot, component);
  }

  public static DialogNewVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewVersionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from dialog_new_version without inflating again.
    return (DialogNewVersionBinding)ViewDataBinding.bind(component, view, R.layout.dialog_new_version);
  }
}
