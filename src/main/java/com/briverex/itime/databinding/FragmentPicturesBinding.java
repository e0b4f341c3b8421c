/*
 * Typed handle for the fragment_pictures layout, exposing a RecyclerView and a hint TextView. Its
 * factories are named inflateView and bindView rather than inflate and bind. The short overloads
 * fill in DataBindingUtil's default component, and the long ones call inflateInternal or bind with
 * the fragment_pictures layout id.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.itime.R;

public abstract class FragmentPicturesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView hintText;

  /**
   * The subclass passes the list and hint views already located; this constructor only stores
   * them.
   */
  protected FragmentPicturesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.hintText = hintText;
  }

  @NonNull
  public static FragmentPicturesBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPicturesBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root at most supplies
    // layout parameters.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPicturesBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPicturesBinding>inflateInternal(inflater, R.layout.fragment_pictures, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPicturesBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false, so the view is created detached from any parent.
    return ViewDataBinding.<FragmentPicturesBinding>inflateInternal(inflater, R.layout.fragment_pictures, null, false, component);
  }

  public static FragmentPicturesBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPicturesBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from fragment_pictures.
    return (FragmentPicturesBinding)bind(component, view, R.layout.fragment_pictures);
  }
}
