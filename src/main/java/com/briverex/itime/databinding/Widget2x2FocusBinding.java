/*
 * Gives typed, non-null access to the views of the widget_2x2_focus layout, whose root is a
 * RelativeLayout that also fills the container field. The inflate overloads build the tree from
 * that layout and pass the root to bind. bind looks up each required child by id in a fixed order,
 * and either returns a binding holding all of them or throws a NullPointerException naming the
 * first id it could not find. Besides single views such as tvTitle, tvToday and tvWeek, the layout
 * carries seven numbered pairs, ivWeekday1 to ivWeekday7 and tvWeekday1 to tvWeekday7, each bound
 * from its own id.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briverex.itime.R;

public final class Widget2x2FocusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of looking up an id, so the layout needs
   * no separate container view.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Filled from the view with id bg, so the field name and the layout id differ.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivToday;

  /**
   * First of seven ImageViews bound one by one from iv_weekday_1 to iv_weekday_7; there is no
   * array, so code that walks them in order must name each field.
   */
  @NonNull
  public final ImageView ivWeekday1;

  @NonNull
  public final ImageView ivWeekday2;

  @NonNull
  public final ImageView ivWeekday3;

  @NonNull
  public final ImageView ivWeekday4;

  @NonNull
  public final ImageView ivWeekday5;

  @NonNull
  public final ImageView ivWeekday6;

  @NonNull
  public final ImageView ivWeekday7;

  @NonNull
  public final LinearLayout linearChart;

  @NonNull
  public final LinearLayout linearTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvWeek;

  /**
   * First of seven TextViews bound from tv_weekday_1 to tv_weekday_7, numbered to match the
   * ImageViews above.
   */
  @NonNull
  public final TextView tvWeekday1;

  @NonNull
  public final TextView tvWeekday2;

  @NonNull
  public final TextView tvWeekday3;

  @NonNull
  public final TextView tvWeekday4;

  @NonNull
  public final TextView tvWeekday5;

  @NonNull
  public final TextView tvWeekday6;

  @NonNull
  public final TextView tvWeekday7;

  /**
   * Private, so instances come only from bind once every reference has been checked for null.
   */
  private Widget2x2FocusBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView background,
      @NonNull ImageView ivNext, @NonNull ImageView ivStart, @NonNull ImageView ivToday,
      @NonNull ImageView ivWeekday1, @NonNull ImageView ivWeekday2, @NonNull ImageView ivWeekday3,
      @NonNull ImageView ivWeekday4, @NonNull ImageView ivWeekday5, @NonNull ImageView ivWeekday6,
      @NonNull ImageView ivWeekday7, @NonNull LinearLayout linearChart,
      @NonNull LinearLayout linearTitle, @NonNull TextView tvTitle, @NonNull TextView tvToday,
      @NonNull TextView tvWeek, @NonNull TextView tvWeekday1, @NonNull TextView tvWeekday2,
      @NonNull TextView tvWeekday3, @NonNull TextView tvWeekday4, @NonNull TextView tvWeekday5,
      @NonNull TextView tvWeekday6, @NonNull TextView tvWeekday7) {
    this.rootView = rootView;
    this.container = container;
    this.background = background;
    this.ivNext = ivNext;
    this.ivStart = ivStart;
    this.ivToday = ivToday;
    this.ivWeekday1 = ivWeekday1;
    this.ivWeekday2 = ivWeekday2;
    this.ivWeekday3 = ivWeekday3;
    this.ivWeekday4 = ivWeekday4;
    this.ivWeekday5 = ivWeekday5;
    this.ivWeekday6 = ivWeekday6;
    this.ivWeekday7 = ivWeekday7;
    this.linearChart = linearChart;
    this.linearTitle = linearTitle;
    this.tvTitle = tvTitle;
    this.tvToday = tvToday;
    this.tvWeek = tvWeek;
    this.tvWeekday1 = tvWeekday1;
    this.tvWeekday2 = tvWeekday2;
    this.tvWeekday3 = tvWeekday3;
    this.tvWeekday4 = tvWeekday4;
    this.tvWeekday5 = tvWeekday5;
    this.tvWeekday6 = tvWeekday6;
    this.tvWeekday7 = tvWeekday7;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widget2x2FocusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout parameters are derived from a parent, and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget2x2FocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given with attach false so it only shapes layout parameters; attaching is done
    // below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_2x2_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widget2x2FocusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before a missing view can be reported.
      RelativeLayout container = (RelativeLayout) rootView;

      // The id here is bg while the field it fills is background, so renaming either side means
      // updating this lookup.
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.iv_today;
      ImageView ivToday = ViewBindings.findChildViewById(rootView, id);
      if (ivToday == null) {
        break missingId;
      }

      id = R.id.iv_weekday_1;
      ImageView ivWeekday1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekday1 == null) {
        break missingId;
      }

      id = R.id.iv_weekday_2;
      ImageView ivWeekday2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekday2 == null) {
        break missingId;
      }

      id = R.id.iv_weekday_3;
      ImageView ivWeekday3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekday3 == null) {
        break missingId;
      }

      id = R.id.iv_weekday_4;
      ImageView ivWeekday4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekday4 == null) {
        break missingId;
      }

      id = R.id.iv_weekday_5;
      ImageView ivWeekday5 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekday5 == null) {
        break missingId;
      }

      id = R.id.iv_weekday_6;
      ImageView ivWeekday6 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekday6 == null) {
        break missingId;
      }

      id = R.id.iv_weekday_7;
      ImageView ivWeekday7 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekday7 == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared type of the local decides the cast; a view
      // of another type under this id throws ClassCastException here rather than the missing-view
      // error.
      id = R.id.linear_chart;
      LinearLayout linearChart = ViewBindings.findChildViewById(rootView, id);
      if (linearChart == null) {
        break missingId;
      }

      id = R.id.linear_title;
      LinearLayout linearTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_weekday_1;
      TextView tvWeekday1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday1 == null) {
        break missingId;
      }

      id = R.id.tv_weekday_2;
      TextView tvWeekday2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday2 == null) {
        break missingId;
      }

      id = R.id.tv_weekday_3;
      TextView tvWeekday3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday3 == null) {
        break missingId;
      }

      id = R.id.tv_weekday_4;
      TextView tvWeekday4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday4 == null) {
        break missingId;
      }

      id = R.id.tv_weekday_5;
      TextView tvWeekday5 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday5 == null) {
        break missingId;
      }

      id = R.id.tv_weekday_6;
      TextView tvWeekday6 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday6 == null) {
        break missingId;
      }

      id = R.id.tv_weekday_7;
      TextView tvWeekday7 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday7 == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, root first, then container and bg; most
      // neighbours share a type, so a swap between two of them would compile and silently bind the
      // wrong view.
      return new Widget2x2FocusBinding((RelativeLayout) rootView, container, bg, ivNext, ivStart,
          ivToday, ivWeekday1, ivWeekday2, ivWeekday3, ivWeekday4, ivWeekday5, ivWeekday6,
          ivWeekday7, linearChart, linearTitle, tvTitle, tvToday, tvWeek, tvWeekday1, tvWeekday2,
          tvWeekday3, tvWeekday4, tvWeekday5, tvWeekday6, tvWeekday7);
    }
    // For example, when both tv_week and tv_weekday_3 are absent the walk stops at tv_week, and
    // the message names it in full form, such as com.briverex.itime:id/tv_week.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
