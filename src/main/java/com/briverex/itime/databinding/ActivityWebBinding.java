/*
 * Holds direct references to the web view and toolbar of the activity_web layout, and offers
 * static factories that either bind an already inflated view or inflate the layout. Every factory
 * ends in ViewDataBinding.bind or inflateInternal with R.layout.activity_web, and the concrete
 * subclass fills the two fields.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.R;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Both fields are assigned once here from the views the subclass resolved, so callers can use
   * them as soon as a factory returns.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.toolbar = toolbar;
  }

  public static ActivityWebBinding fromView(@NonNull View view) {
    return ActivityWebBinding.fromViewComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBinding fromViewComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }

  @NonNull
  public static ActivityWebBinding fromInflater(@NonNull LayoutInflater inflater) {
    return ActivityWebBinding.fromInflaterComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When a root is given, the inflated hierarchy takes its layout parameters from it and is added
   * to it only if attachToRoot is true.
   */
  @NonNull
  public static ActivityWebBinding fromInflater(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ActivityWebBinding.fromInflaterAttachComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebBinding fromInflaterComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and false means the returned root gets no layout parameters from a
    // container and is not attached anywhere.
    return (ActivityWebBinding)inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWebBinding fromInflaterAttachComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityWebBinding)inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }
}
