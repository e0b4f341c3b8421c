/*
 * Exposes the background-settings dialog's close and save icons, tab strip and pager as final
 * fields. Static factories either inflate R.layout.dialog_background_settings or bind a view
 * already built from it. The two-argument and one-argument entry points fill in DataBindingUtil's
 * default component and forward to the deprecated overloads, which take the component as a plain
 * Object.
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
 * Base binding for dialog_background_settings.
 */
public abstract class DialogBackgroundSettingsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView btnSave;

  /**
   * The TabLayout and ViewPager2 are handed out unlinked; this class connects them to nothing.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Receives the four views already located and cast by the subclass; _localFieldCount sizes the
   * base class's observable tracking.
   */
  protected DialogBackgroundSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.ImageView btnSave, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.btnSave = btnSave;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static DialogBackgroundSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBackgroundSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBackgroundSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root is used only for layout
    // parameters.
    return ViewDataBinding.<DialogBackgroundSettingsBinding>inflateInternal(inflater, R.layout.dialog_background_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogBackgroundSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBackgroundSettingsBinding>inflateInternal(inflater, R.layout.dialog_background_settings, null, false, component);
  }

  public static DialogBackgroundSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBackgroundSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing tree rather than inflating a new one.
    return (DialogBackgroundSettingsBinding)bind(component, view, R.layout.dialog_background_settings);
  }
}
