/*
 * Declares the profile screen's binding: one final field per view that callers reach, each set
 * once in the constructor, plus static factories. Each inflate overload fills in the default
 * component from DataBindingUtil where none is given and ends in inflateInternal with
 * R.layout.activity_profile. Each bind overload ends in the superclass bind for the same layout
 * and casts the result. No bindable variables are declared, so the binding offers view access
 * only.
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
 * Base binding for activity_profile.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once, in the constructor, and is never reassigned.
   */
  @NonNull
  public final android.widget.ImageView imgBack;

  @NonNull
  public final android.widget.ImageView imgAvatar;

  @NonNull
  public final android.widget.ImageView imgCamera;

  @NonNull
  public final android.widget.TextView tvNick;

  @NonNull
  public final android.widget.ImageView imgEditNick;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final android.widget.LinearLayout llBindPhone;

  @NonNull
  public final android.widget.TextView tvPhone;

  @NonNull
  public final android.widget.TextView tvUnbindPhone;

  @NonNull
  public final android.widget.LinearLayout llBindWechat;

  @NonNull
  public final android.widget.TextView tvWechat;

  @NonNull
  public final android.widget.TextView tvUnbindWechat;

  @NonNull
  public final android.widget.LinearLayout llUpdatePassword;

  @NonNull
  public final android.widget.LinearLayout llSync;

  @NonNull
  public final android.widget.TextView tvLastSyncAt;

  @NonNull
  public final android.widget.LinearLayout llTrash;

  @NonNull
  public final android.widget.ImageView imgRecycleBin;

  @NonNull
  public final android.widget.LinearLayout llLogout;

  @NonNull
  public final android.widget.LinearLayout llDeleteAccount;

  /**
   * Arguments arrive in the order the subclass reads them from the mapped array, slots 1 to 19.
   * Swapping two arguments of the same type would still compile but would wire the wrong view to
   * the field.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgBack, android.widget.ImageView imgAvatar, android.widget.ImageView imgCamera, android.widget.TextView tvNick, android.widget.ImageView imgEditNick, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, android.widget.LinearLayout llBindPhone, android.widget.TextView tvPhone, android.widget.TextView tvUnbindPhone, android.widget.LinearLayout llBindWechat, android.widget.TextView tvWechat, android.widget.TextView tvUnbindWechat, android.widget.LinearLayout llUpdatePassword, android.widget.LinearLayout llSync, android.widget.TextView tvLastSyncAt, android.widget.LinearLayout llTrash, android.widget.ImageView imgRecycleBin, android.widget.LinearLayout llLogout, android.widget.LinearLayout llDeleteAccount) {
    // _localFieldCount sizes the superclass's table of observed fields; the subclass passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgAvatar = imgAvatar;
    this.imgCamera = imgCamera;
    this.tvNick = tvNick;
    this.imgEditNick = imgEditNick;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.llBindPhone = llBindPhone;
    this.tvPhone = tvPhone;
    this.tvUnbindPhone = tvUnbindPhone;
    this.llBindWechat = llBindWechat;
    this.tvWechat = tvWechat;
    this.tvUnbindWechat = tvUnbindWechat;
    this.llUpdatePassword = llUpdatePassword;
    this.llSync = llSync;
    this.tvLastSyncAt = tvLastSyncAt;
    this.llTrash = llTrash;
    this.imgRecycleBin = imgRecycleBin;
    this.llLogout = llLogout;
    this.llDeleteAccount = llDeleteAccount;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default component is set on DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it, cast to this
    // type.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static ActivityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_profile, the layout id passed to the
    // lookup.
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
