/*
 * Holds typed references to the five views of the activity_birthday_share layout: a cancel image,
 * a list, the root ConstraintLayout, a title text and a pager. Static factories either inflate
 * that layout or attach to a view already inflated from it. Each factory that takes no component
 * forwards to a deprecated twin with DataBindingUtil's default component, and that twin hands the
 * layout id to ViewDataBinding to do the work. No bindable variables are declared, so the class
 * carries views only.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.briverex.itime.R;

public abstract class ActivityBirthdayShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final RecyclerView listShare;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called by a concrete subclass once the views have been found; _localFieldCount tells the base
   * class how many observed objects the subclass tracks.
   */
  protected ActivityBirthdayShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel, RecyclerView listShare, ConstraintLayout rootLayout, TextView tvTitle,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.listShare = listShare;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityBirthdayShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityBirthdayShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBirthdayShareBinding>inflateInternal(inflater, R.layout.activity_birthday_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBirthdayShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityBirthdayShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root has no layout parameters and is attached nowhere
    // until the caller adds it, for example through setContentView.
    return ViewDataBinding.<ActivityBirthdayShareBinding>inflateInternal(inflater, R.layout.activity_birthday_share, null, false, component);
  }

  public static ActivityBirthdayShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityBirthdayShareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from activity_birthday_share; the layout id lets the binding
    // machinery pick the matching binding class.
    return (ActivityBirthdayShareBinding)bind(component, view, R.layout.activity_birthday_share);
  }
}
