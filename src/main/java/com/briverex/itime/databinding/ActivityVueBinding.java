/*
 * Declares a binding for a layout that holds a single WebView and no bindable variables. The
 * constructor stores the view. The static inflate and bind overloads resolve to
 * R.layout.activity_vue, falling back to the default component from DataBindingUtil when none is
 * passed.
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
 * Base binding for activity_vue.
 */
public abstract class ActivityVueBinding extends ViewDataBinding {
  /**
   * Set once from slot 1 of the subclass's mapped array; the field name matches the view's ID,
   * R.id.mWebView.
   */
  @NonNull
  public final android.webkit.WebView mWebView;

  protected ActivityVueBinding(Object _bindingComponent, View _root, int _localFieldCount, android.webkit.WebView mWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mWebView = mWebView;
  }

  @NonNull
  public static ActivityVueBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated WebView layout is added to root or only takes its
    // layout parameters.
    return ViewDataBinding.<ActivityVueBinding>inflateInternal(inflater, R.layout.activity_vue, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVueBinding>inflateInternal(inflater, R.layout.activity_vue, null, false, component);
  }

  public static ActivityVueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_vue.
    return (ActivityVueBinding)bind(component, view, R.layout.activity_vue);
  }
}
