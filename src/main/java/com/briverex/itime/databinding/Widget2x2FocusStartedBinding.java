/*
 * Gives typed, non-null access to the views of the widget_2x2_focus_started layout: a
 * RelativeLayout root that also fills container, an ImageView background, a FrameLayout btnStop,
 * an ImageView ivStop, a LinearLayout linearTitle, and TextViews tvStop, tvTime and tvTitle. The
 * inflate overloads inflate that layout and pass the root to bind. bind checks each id in turn,
 * and either returns the binding or throws a NullPointerException naming the first missing id.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briverex.itime.R;

public final class Widget2x2FocusStartedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Bound from the id bg, not from an id named after the field.
   */
  @NonNull
  public final ImageView background;

  /**
   * Typed as FrameLayout, so the view under btn_stop must be one; another type fails with
   * ClassCastException in bind rather than with the missing-view message.
   */
  @NonNull
  public final FrameLayout btnStop;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final LinearLayout linearTitle;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private Widget2x2FocusStartedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView background,
      @NonNull FrameLayout btnStop, @NonNull ImageView ivStop, @NonNull LinearLayout linearTitle,
      @NonNull TextView tvStop, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.background = background;
    this.btnStop = btnStop;
    this.ivStop = ivStop;
    this.linearTitle = linearTitle;
    this.tvStop = tvStop;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widget2x2FocusStartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget2x2FocusStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching follows separately, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_2x2_focus_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widget2x2FocusStartedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast ahead of every lookup: a root that is not a RelativeLayout throws ClassCastException
      // before any id is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      FrameLayout btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.linear_title;
      LinearLayout linearTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearTitle == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; bg fills the background field, and views of
      // the same type could be swapped without a compile error.
      return new Widget2x2FocusStartedBinding((RelativeLayout) rootView, container, bg, btnStop,
          ivStop, linearTitle, tvStop, tvTime, tvTitle);
    }
    // For example, if only tv_time is absent, bg through tv_stop pass and the message names
    // tv_time in full package:id form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
