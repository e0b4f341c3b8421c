/*
 * Abstract holder for the eleven named views of R.layout.dialog_moment_type: four LinearLayout
 * choices (countdown, birthday, anniversary, time progress), their icons, a close ImageView, a
 * button row and an EvaporateTextView. The constructor stores each view once in a final field. The
 * static inflate overloads end in ViewDataBinding.inflateInternal with that layout id, and the
 * bind overloads end in ViewDataBinding.bind. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), and each result is cast to this type.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.R;
import com.briverex.itime.ui.text.EvaporateTextView;

public abstract class DialogMomentTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnAnniversary;

  @NonNull
  public final LinearLayout btnBirthday;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnCountdown;

  @NonNull
  public final LinearLayout btnTimeProgress;

  @NonNull
  public final ImageView imgAnniversary;

  @NonNull
  public final ImageView imgCake;

  @NonNull
  public final ImageView imgCountdown;

  @NonNull
  public final ImageView imgTimeProgress;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final EvaporateTextView tvCountdown;

  /**
   * Subclasses must pass the views in exactly this order. Because the four choices and
   * layoutButtons are all LinearLayout, and the icons and btnClose are all ImageView, a swapped
   * argument still compiles and silently binds the wrong view.
   */
  protected DialogMomentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnAnniversary, LinearLayout btnBirthday, ImageView btnClose,
      LinearLayout btnCountdown, LinearLayout btnTimeProgress, ImageView imgAnniversary,
      ImageView imgCake, ImageView imgCountdown, ImageView imgTimeProgress,
      LinearLayout layoutButtons, EvaporateTextView tvCountdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAnniversary = btnAnniversary;
    this.btnBirthday = btnBirthday;
    this.btnClose = btnClose;
    this.btnCountdown = btnCountdown;
    this.btnTimeProgress = btnTimeProgress;
    this.imgAnniversary = imgAnniversary;
    this.imgCake = imgCake;
    this.imgCountdown = imgCountdown;
    this.imgTimeProgress = imgTimeProgress;
    this.layoutButtons = layoutButtons;
    this.tvCountdown = tvCountdown;
  }

  @NonNull
  public static DialogMomentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMomentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the tree detached.
    return (DialogMomentTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_moment_type, null, false, component);
  }

  @NonNull
  public static DialogMomentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The same path, with the caller's parent and attach choice and the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMomentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root, which must then be non-null.
    return (DialogMomentTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_moment_type, root, attachToRoot, component);
  }

  public static DialogMomentTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMomentTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from dialog_moment_type without inflating again.
    return (DialogMomentTypeBinding)ViewDataBinding.bind(component, view, R.layout.dialog_moment_type);
  }
}
