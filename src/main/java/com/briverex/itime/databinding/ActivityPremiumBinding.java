/*
 * Declares the premium-screen binding type. It holds public handles for back and avatar images, an
 * info text, a PlayerView, eight feature images, four feature rows, a plans RecyclerView, an
 * upgrade button, an agreement text and a contact-service text, plus one bindable Boolean,
 * showContactService. Subclasses fill every view in the constructor and implement the setter,
 * while the getter only returns the stored value. The inflate and bind overloads resolve the
 * activity_premium layout id through ViewDataBinding, using DataBindingUtil's default component
 * when none is given.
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
 * Base binding for activity_premium. The contact-service link shows only while showContactService is true.
 */
public abstract class ActivityPremiumBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgBack;

  @NonNull
  public final android.widget.ImageView imgAvatar;

  @NonNull
  public final android.widget.TextView tvInfo;

  /**
   * Holds the PlayerView as inflated; nothing in this type configures playback.
   */
  @NonNull
  public final com.google.android.exoplayer2.ui.PlayerView playerView;

  @NonNull
  public final android.widget.ImageView imgFeature1;

  @NonNull
  public final android.widget.ImageView imgFeature2;

  @NonNull
  public final android.widget.ImageView imgFeature3;

  @NonNull
  public final android.widget.ImageView imgFeature4;

  @NonNull
  public final android.widget.ImageView imgFeature5;

  @NonNull
  public final android.widget.ImageView imgFeature6;

  @NonNull
  public final android.widget.ImageView imgFeature7;

  @NonNull
  public final android.widget.ImageView imgFeature8;

  @NonNull
  public final android.widget.LinearLayout layoutCalendar;

  @NonNull
  public final android.widget.LinearLayout layoutOverlapWindow;

  @NonNull
  public final android.widget.LinearLayout layoutLockScreen;

  @NonNull
  public final android.widget.LinearLayout layoutIcs;

  /**
   * Held as inflated; this type sets no adapter or layout manager on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPlans;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnUpgrade;

  @NonNull
  public final android.widget.TextView tvAgreement;

  @NonNull
  public final android.widget.TextView tvContactService;

  /**
   * Boxed and nullable, so it can hold null as well as true or false; by Java field defaults it
   * starts as null.
   */
  @Bindable
  protected java.lang.Boolean showContactService;

  /**
   * Twenty views in layout order, each assigned exactly once; _localFieldCount is the number of
   * observable slots the base class reserves.
   */
  protected ActivityPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgBack, android.widget.ImageView imgAvatar, android.widget.TextView tvInfo, com.google.android.exoplayer2.ui.PlayerView playerView, android.widget.ImageView imgFeature1, android.widget.ImageView imgFeature2, android.widget.ImageView imgFeature3, android.widget.ImageView imgFeature4, android.widget.ImageView imgFeature5, android.widget.ImageView imgFeature6, android.widget.ImageView imgFeature7, android.widget.ImageView imgFeature8, android.widget.LinearLayout layoutCalendar, android.widget.LinearLayout layoutOverlapWindow, android.widget.LinearLayout layoutLockScreen, android.widget.LinearLayout layoutIcs, androidx.recyclerview.widget.RecyclerView rvPlans, com.google.android.material.button.MaterialButton btnUpgrade, android.widget.TextView tvAgreement, android.widget.TextView tvContactService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgAvatar = imgAvatar;
    this.tvInfo = tvInfo;
    this.playerView = playerView;
    this.imgFeature1 = imgFeature1;
    this.imgFeature2 = imgFeature2;
    this.imgFeature3 = imgFeature3;
    this.imgFeature4 = imgFeature4;
    this.imgFeature5 = imgFeature5;
    this.imgFeature6 = imgFeature6;
    this.imgFeature7 = imgFeature7;
    this.imgFeature8 = imgFeature8;
    this.layoutCalendar = layoutCalendar;
    this.layoutOverlapWindow = layoutOverlapWindow;
    this.layoutLockScreen = layoutLockScreen;
    this.layoutIcs = layoutIcs;
    this.rvPlans = rvPlans;
    this.btnUpgrade = btnUpgrade;
    this.tvAgreement = tvAgreement;
    this.tvContactService = tvContactService;
  }

  /**
   * Abstract: the concrete binding decides how storing a value, including null, reaches the views.
   */
  public abstract void setShowContactService(@Nullable java.lang.Boolean showContactService);

  @Nullable
  public java.lang.Boolean getShowContactService() {
    // Returns the last stored value, possibly null, without reading any view.
    return showContactService;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_premium and returns its binding; attachToRoot true also
    // adds the view to root.
    return ViewDataBinding.<ActivityPremiumBinding>inflateInternal(inflater, R.layout.activity_premium, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPremiumBinding>inflateInternal(inflater, R.layout.activity_premium, null, false, component);
  }

  public static ActivityPremiumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing activity_premium view tree; the cast expects that layout's binding type.
    return (ActivityPremiumBinding)bind(component, view, R.layout.activity_premium);
  }
}
