/*
 * Declares typed view references and a single bindable view model for the activity_focus_detail
 * layout, plus static factories that inflate that layout or bind to it. A subclass passes the
 * views into the constructor and implements setViewModel; getViewModel returns whatever that
 * setter stored, or null before any call. The inflate and bind overloads without a component
 * argument fall back to DataBindingUtil's default component.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briverex.itime.R;
import com.briverex.itime.ui.focus.PomodoroViewModel;

public abstract class ActivityFocusDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * emptyGroup and contentGroup are ConstraintLayout Groups, so changing a group's visibility
   * applies to every view it references.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView icOverlap;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView btnPauseOrPlay;

  @NonNull
  public final FrameLayout btnStop;

  @NonNull
  public final TextView countdownView;

  @Bindable
  protected PomodoroViewModel viewModel;

  /**
   * Arguments are stored by position, so several fields differ in name from their parameters:
   * backButton goes to ivArrow, titleText to tvTitle, iconView to icOverlap, closeButton to
   * ivClose, pauseButton to btnPauseOrPlay, frameContainer to btnStop and subtitleText to
   * countdownView.
   */
  protected ActivityFocusDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, FloatingActionButton fab, ImageView deleteButton, ImageView editButton,
      LottieAnimationView animationView, ConstraintLayout rootLayout, TextView titleText,
      Group emptyGroup, Group contentGroup, ImageView iconView, ImageView closeButton,
      ImageView pauseButton, FrameLayout frameContainer, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = backButton;
    this.fab = fab;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.animationView = animationView;
    this.rootLayout = rootLayout;
    this.tvTitle = titleText;
    this.emptyGroup = emptyGroup;
    this.contentGroup = contentGroup;
    this.icOverlap = iconView;
    this.ivClose = closeButton;
    this.btnPauseOrPlay = pauseButton;
    this.btnStop = frameContainer;
    this.countdownView = subtitleText;
  }

  public abstract void setViewModel(@Nullable PomodoroViewModel viewModel);

  @Nullable
  public PomodoroViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityFocusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFocusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFocusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_focus_detail; root supplies layout params, and it becomes the
    // parent only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_focus_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFocusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned view tree unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_focus_detail, null, false, component);
  }

  public static ActivityFocusDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFocusDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast; the view must come from
    // activity_focus_detail for the right binding class to be built.
    return (ActivityFocusDetailBinding)bind(component, view, R.layout.activity_focus_detail);
  }
}
