/*
 * Gives typed, non-null access to the widget_2x2_clock_retro layout: the root RelativeLayout,
 * which doubles as container, plus an ImageView bg and an AnalogClock clock. Inflation goes
 * through the three-argument inflate, which passes the inflated root to bind. bind finds bg, then
 * clock, and returns a binding only when both exist, otherwise throwing with the name of the first
 * absent id.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briverex.itime.R;

public final class Widget2x2ClockRetroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root view; bind casts the root rather than searching for a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final AnalogClock clock;

  private Widget2x2ClockRetroBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView bg, @NonNull AnalogClock clock) {
    this.rootView = rootView;
    this.container = container;
    this.bg = bg;
    this.clock = clock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widget2x2ClockRetroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget2x2ClockRetroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout parameters; a true attachToParent
    // then calls addView on parent, so parent must not be null.
    View root = inflater.inflate(R.layout.widget_2x2_clock_retro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widget2x2ClockRetroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.clock;
      AnalogClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      return new Widget2x2ClockRetroBinding((RelativeLayout) rootView, container, bg, clock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
