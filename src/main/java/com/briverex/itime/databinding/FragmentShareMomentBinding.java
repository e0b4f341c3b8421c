/*
 * Gives typed access to the nine views of the share-moment layout and provides static factories
 * that inflate or bind that layout. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. That overload calls
 * ViewDataBinding.inflateInternal, or bind, with R.layout.fragment_share_moment. The view fields
 * are final and assigned once, by the constructor a subclass calls with views it has already
 * located.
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
 * Base binding for fragment_share_moment.
 */
public abstract class FragmentShareMomentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layoutShare;

  @NonNull
  public final android.widget.ImageView momentImage;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView daysText;

  @NonNull
  public final android.widget.TextView dateText;

  @NonNull
  public final android.widget.TextView dayOfWeekText;

  @NonNull
  public final android.widget.TextView tvNote;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.TextView appNameText;

  /**
   * The parameter order decides which view lands in which field. _localFieldCount tells
   * ViewDataBinding how many observable slots to reserve.
   */
  protected FragmentShareMomentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutShare, android.widget.ImageView momentImage, android.widget.TextView titleText, android.widget.TextView daysText, android.widget.TextView dateText, android.widget.TextView dayOfWeekText, android.widget.TextView tvNote, android.view.View divider, android.widget.TextView appNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutShare = layoutShare;
    this.momentImage = momentImage;
    this.titleText = titleText;
    this.daysText = daysText;
    this.dateText = dateText;
    this.dayOfWeekText = dayOfWeekText;
    this.tvNote = tvNote;
    this.divider = divider;
    this.appNameText = appNameText;
  }

  /**
   * Creates the view tree without a parent and returns its binding, using the default component.
   */
  @NonNull
  public static FragmentShareMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With root null, no parent layout
   * params apply.
   */
  @NonNull
  public static FragmentShareMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates R.layout.fragment_share_moment, whatever component is passed.
    return ViewDataBinding.<FragmentShareMomentBinding>inflateInternal(inflater, R.layout.fragment_share_moment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentShareMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is never attached to a parent.
    return ViewDataBinding.<FragmentShareMomentBinding>inflateInternal(inflater, R.layout.fragment_share_moment, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout, for example one created by a fragment
   * before its binding is needed.
   */
  public static FragmentShareMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareMomentBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of bind is cast to this type, so the view must come from this layout.
    return (FragmentShareMomentBinding)bind(component, view, R.layout.fragment_share_moment);
  }
}
