/*
 * Declares the lock-screen binding type, with public handles for the background image, shimmer
 * container, time and date texts and card stack, each set once by the subclass constructor. Every
 * static inflate and bind overload ends in ViewDataBinding with the activity_lock_screen layout
 * id. When the caller gives no component, the default binding component is used. The layout
 * declares no bindable variables.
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
 * Base binding for activity_lock_screen.
 */
public abstract class ActivityLockScreenBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBackground;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final com.yuyakaido.android.cardstackview.CardStackView cardStackView;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the five views are
   * assigned here and never replaced.
   */
  protected ActivityLockScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBackground, com.facebook.shimmer.ShimmerFrameLayout shimmerLayout, android.widget.TextView tvTime, android.widget.TextView tvDate, com.yuyakaido.android.cardstackview.CardStackView cardStackView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.shimmerLayout = shimmerLayout;
    this.tvTime = tvTime;
    this.tvDate = tvDate;
    this.cardStackView = cardStackView;
  }

  @NonNull
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its generated binding; with attachToRoot
    // true the inflated view is also added to root.
    return ViewDataBinding.<ActivityLockScreenBinding>inflateInternal(inflater, R.layout.activity_lock_screen, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLockScreenBinding>inflateInternal(inflater, R.layout.activity_lock_screen, null, false, component);
  }

  public static ActivityLockScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an already inflated view tree for this layout id instead of inflating a new one, then
    // casts to this type.
    return (ActivityLockScreenBinding)bind(component, view, R.layout.activity_lock_screen);
  }
}
