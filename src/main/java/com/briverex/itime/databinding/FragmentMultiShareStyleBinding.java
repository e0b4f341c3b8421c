/*
 * Typed handle for the fragment_multi_share_style layout, whose only exposed view is a ViewPager2.
 * The inflate overloads without a component take DataBindingUtil's default one and pass it to the
 * deprecated overloads, which call ViewDataBinding.inflateInternal with the layout id. bind casts
 * whatever ViewDataBinding.bind returns for that id.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.briverex.itime.R;

public abstract class FragmentMultiShareStyleBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the pager resolved by the subclass; _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  protected FragmentMultiShareStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentMultiShareStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMultiShareStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root at most supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMultiShareStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMultiShareStyleBinding>inflateInternal(inflater, R.layout.fragment_multi_share_style, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMultiShareStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<FragmentMultiShareStyleBinding>inflateInternal(inflater, R.layout.fragment_multi_share_style, null, false, component);
  }

  public static FragmentMultiShareStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMultiShareStyleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_multi_share_style.
    return (FragmentMultiShareStyleBinding)bind(component, view, R.layout.fragment_multi_share_style);
  }
}
