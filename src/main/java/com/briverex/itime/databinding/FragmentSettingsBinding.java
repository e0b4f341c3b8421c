/*
 * Exposes eighteen views of the fragment_settings layout as final fields. They are a CardView, two
 * TextViews, ten LinearLayouts, two ImageViews, two SwitchCompats and one plain View. The class
 * also offers static ways to inflate that layout or to bind to a view already inflated from it.
 * Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_settings, adding DataBindingUtil's default component when the caller gives
 * none. The class holds no bindable variables, so callers reach each view directly through these
 * fields and set their state themselves.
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
 * Base binding for fragment_settings.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * The fields are declared in the same order as the constructor parameters that fill them.
   */
  @NonNull
  public final androidx.cardview.widget.CardView cardPremium;

  @NonNull
  public final android.widget.TextView textViewPremiumStatus;

  @NonNull
  public final android.widget.LinearLayout llWidgets;

  @NonNull
  public final android.widget.LinearLayout llLockScreen;

  @NonNull
  public final android.widget.ImageView imgLockScreen;

  /**
   * Typed as SwitchCompat, so callers can read or set its checked state directly.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchLockScreen;

  @NonNull
  public final android.widget.LinearLayout linearOverlap;

  @NonNull
  public final android.widget.ImageView imgOverlap;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchOverlap;

  @NonNull
  public final android.widget.LinearLayout llIcs;

  @NonNull
  public final android.widget.LinearLayout llNumeralsTypeface;

  @NonNull
  public final android.widget.LinearLayout llPreferences;

  @NonNull
  public final android.widget.LinearLayout llHelpFeedback;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View dividerFeedback;

  @NonNull
  public final android.widget.LinearLayout llShareApp;

  @NonNull
  public final android.widget.LinearLayout llRateApp;

  @NonNull
  public final android.widget.LinearLayout llPrivacy;

  /**
   * The last field and the last constructor parameter.
   */
  @NonNull
  public final android.widget.TextView textviewVersion;

  /**
   * Arguments are assigned to fields by position. Swapping two arguments of the same type, such as
   * two LinearLayouts, would still compile but wire the wrong views. _localFieldCount sizes the
   * slots ViewDataBinding uses to observe values.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardPremium, android.widget.TextView textViewPremiumStatus, android.widget.LinearLayout llWidgets, android.widget.LinearLayout llLockScreen, android.widget.ImageView imgLockScreen, androidx.appcompat.widget.SwitchCompat switchLockScreen, android.widget.LinearLayout linearOverlap, android.widget.ImageView imgOverlap, androidx.appcompat.widget.SwitchCompat switchOverlap, android.widget.LinearLayout llIcs, android.widget.LinearLayout llNumeralsTypeface, android.widget.LinearLayout llPreferences, android.widget.LinearLayout llHelpFeedback, android.view.View dividerFeedback, android.widget.LinearLayout llShareApp, android.widget.LinearLayout llRateApp, android.widget.LinearLayout llPrivacy, android.widget.TextView textviewVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPremium = cardPremium;
    this.textViewPremiumStatus = textViewPremiumStatus;
    this.llWidgets = llWidgets;
    this.llLockScreen = llLockScreen;
    this.imgLockScreen = imgLockScreen;
    this.switchLockScreen = switchLockScreen;
    this.linearOverlap = linearOverlap;
    this.imgOverlap = imgOverlap;
    this.switchOverlap = switchOverlap;
    this.llIcs = llIcs;
    this.llNumeralsTypeface = llNumeralsTypeface;
    this.llPreferences = llPreferences;
    this.llHelpFeedback = llHelpFeedback;
    this.dividerFeedback = dividerFeedback;
    this.llShareApp = llShareApp;
    this.llRateApp = llRateApp;
    this.llPrivacy = llPrivacy;
    this.textviewVersion = textviewVersion;
  }

  /**
   * Inflates without a parent by way of the component overload below.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root only supplies layout params unless attachToRoot is true. In that case the inflated view
   * is also added to root.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  /**
   * Returns a binding for a view already inflated from fragment_settings, using the default
   * component.
   */
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects the view to come from fragment_settings.
   */
  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
