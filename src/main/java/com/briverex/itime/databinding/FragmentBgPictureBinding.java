/*
 * Gives typed access to the KenBurnsView in the fragment_bg_picture layout, along with static
 * factories that inflate that layout or bind to a view already inflated from it. Every inflate
 * overload reaches inflateInternal with R.layout.fragment_bg_picture, using the default binding
 * component when the caller supplies none. bind looks up or creates the binding through the base
 * class with the same layout id and casts it. The subclass locates the view and handles rebinds.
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
 * Base binding for fragment_bg_picture.
 */
public abstract class FragmentBgPictureBinding extends ViewDataBinding {
  @NonNull
  public final com.flaviofaria.kenburnsview.KenBurnsView kenBurnsView;

  /**
   * kenBurnsView is assigned once, from the view the subclass found at binding slot 1.
   */
  protected FragmentBgPictureBinding(Object _bindingComponent, View _root, int _localFieldCount, com.flaviofaria.kenburnsview.KenBurnsView kenBurnsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kenBurnsView = kenBurnsView;
  }

  @NonNull
  public static FragmentBgPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params until placed in a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBgPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBgPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree is added to root, and LayoutInflater then needs root to be
    // non-null.
    return ViewDataBinding.<FragmentBgPictureBinding>inflateInternal(inflater, R.layout.fragment_bg_picture, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBgPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBgPictureBinding>inflateInternal(inflater, R.layout.fragment_bg_picture, null, false, component);
  }

  public static FragmentBgPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBgPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_bg_picture, since the base lookup
    // selects the binding class by layout id.
    return (FragmentBgPictureBinding)bind(component, view, R.layout.fragment_bg_picture);
  }
}
