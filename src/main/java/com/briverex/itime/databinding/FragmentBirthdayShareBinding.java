/*
 * Exposes three views of the fragment_birthday_share layout as final fields and holds one bindable
 * Moment. It also offers static ways to inflate that layout or to attach to a view already
 * inflated from it. Each inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind with R.layout.fragment_birthday_share, and uses DataBindingUtil's default component when
 * the caller gives none. Writing the Moment is left to a subclass's setMoment, and getMoment only
 * reads the field that setter fills.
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
 * Base binding for fragment_birthday_share.
 */
public abstract class FragmentBirthdayShareBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView rotateView;

  /**
   * Starts null and stays null until setMoment runs. The subclass reads it when it refreshes its
   * text.
   */
  @Bindable
  protected com.briverex.itime.bean.Moment moment;

  /**
   * _localFieldCount sizes the slots ViewDataBinding uses to observe values. The view arguments
   * come from the mapped layout and stay fixed for the life of this binding.
   */
  protected FragmentBirthdayShareBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout container, android.widget.ImageView ivAvatar, android.widget.ImageView rotateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.rotateView = rotateView;
  }

  public abstract void setMoment(@Nullable com.briverex.itime.bean.Moment moment);

  @Nullable
  public com.briverex.itime.bean.Moment getMoment() {
    return moment;
  }

  @NonNull
  public static FragmentBirthdayShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBirthdayShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root only supplies layout params, and it becomes the parent only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static FragmentBirthdayShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBirthdayShareBinding>inflateInternal(inflater, R.layout.fragment_birthday_share, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBirthdayShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBirthdayShareBinding>inflateInternal(inflater, R.layout.fragment_birthday_share, null, false, component);
  }

  /**
   * The cast in the overload below expects a view that was inflated from fragment_birthday_share.
   */
  public static FragmentBirthdayShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBirthdayShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBirthdayShareBinding)bind(component, view, R.layout.fragment_birthday_share);
  }
}
