/*
 * Gives typed access to the web layout's WebView and its circular loading indicator, and offers
 * static factories for that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to those that take one. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_web.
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
 * Base binding for fragment_web.
 */
public abstract class FragmentWebBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView webView;

  /**
   * A Material CircularProgressIndicator; callers show or hide it around page loads in the
   * WebView.
   */
  @NonNull
  public final com.google.android.material.progressindicator.CircularProgressIndicator loadingIndicator;

  /**
   * Parameter order decides the fields: webView first, then loadingIndicator.
   */
  protected FragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount, android.webkit.WebView webView, com.google.android.material.progressindicator.CircularProgressIndicator loadingIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.loadingIndicator = loadingIndicator;
  }

  /**
   * Inflates without a parent, using the default component.
   */
  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With root null, no parent layout
   * params apply.
   */
  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, root, attachToRoot, component);
  }

  /**
   * Passes a null root and false, so the result is detached.
   */
  @NonNull
  @Deprecated
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, null, false, component);
  }

  /**
   * Wraps a tree already inflated from this layout; the result is cast to this type.
   */
  public static FragmentWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWebBinding)bind(component, view, R.layout.fragment_web);
  }
}
