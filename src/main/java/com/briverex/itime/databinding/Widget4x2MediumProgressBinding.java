/*
 * Holds direct references to the views of the widget_4x2_medium_progress layout, so callers can
 * set them without searching the view tree each time. Callers get an instance from one of the two
 * inflate methods, which inflate that layout and pass its root to bind. They can also call bind on
 * a root inflated elsewhere. bind looks up twenty-one required children by id in a fixed order. It
 * either builds the object with all of them or throws an exception naming the first id it could
 * not find, and afterwards the final references never change.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briverex.itime.R;

public final class Widget4x2MediumProgressBinding implements ViewBinding {
  /**
   * The view that bind received. getRoot returns it, and rootLayout refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bg, the five layout* containers, the five progress* bars and the ten tv* text views are all
   * required children. bind fails if any is absent, so none of these fields is ever null.
   */
  @NonNull
  public final ImageView bg;

  @NonNull
  public final RelativeLayout layoutCustom;

  @NonNull
  public final RelativeLayout layoutMonth;

  @NonNull
  public final RelativeLayout layoutToday;

  @NonNull
  public final RelativeLayout layoutWeek;

  @NonNull
  public final RelativeLayout layoutYear;

  @NonNull
  public final ProgressBar progressCustom;

  @NonNull
  public final ProgressBar progressMonth;

  @NonNull
  public final ProgressBar progressToday;

  @NonNull
  public final ProgressBar progressWeek;

  @NonNull
  public final ProgressBar progressYear;

  /**
   * Each period suffix (Custom, Month, Today, Week, Year) has one tv* and one tv*Value view. The
   * field names follow the layout ids, for example tv_custom_value becomes tvCustomValue, so
   * renaming an id means renaming the field and its lookup in bind together.
   */
  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvCustomValue;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthValue;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTodayValue;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWeekValue;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvYearValue;

  /**
   * Same instance as rootView. bind takes it from the cast of the root itself, not from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Private, so bind is the only path that creates an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private Widget4x2MediumProgressBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull RelativeLayout layoutCustom, @NonNull RelativeLayout layoutMonth,
      @NonNull RelativeLayout layoutToday, @NonNull RelativeLayout layoutWeek,
      @NonNull RelativeLayout layoutYear, @NonNull ProgressBar progressCustom,
      @NonNull ProgressBar progressMonth, @NonNull ProgressBar progressToday,
      @NonNull ProgressBar progressWeek, @NonNull ProgressBar progressYear,
      @NonNull TextView tvCustom, @NonNull TextView tvCustomValue, @NonNull TextView tvMonth,
      @NonNull TextView tvMonthValue, @NonNull TextView tvToday, @NonNull TextView tvTodayValue,
      @NonNull TextView tvWeek, @NonNull TextView tvWeekValue, @NonNull TextView tvYear,
      @NonNull TextView tvYearValue, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.bg = bg;
    this.layoutCustom = layoutCustom;
    this.layoutMonth = layoutMonth;
    this.layoutToday = layoutToday;
    this.layoutWeek = layoutWeek;
    this.layoutYear = layoutYear;
    this.progressCustom = progressCustom;
    this.progressMonth = progressMonth;
    this.progressToday = progressToday;
    this.progressWeek = progressWeek;
    this.progressYear = progressYear;
    this.tvCustom = tvCustom;
    this.tvCustomValue = tvCustomValue;
    this.tvMonth = tvMonth;
    this.tvMonthValue = tvMonthValue;
    this.tvToday = tvToday;
    this.tvTodayValue = tvTodayValue;
    this.tvWeek = tvWeek;
    this.tvWeekValue = tvWeekValue;
    this.tvYear = tvYear;
    this.tvYearValue = tvYearValue;
    this.rootLayout = rootLayout;
  }

  /**
   * Satisfies ViewBinding by returning the root that bind was given, already cast to
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root receives no parent layout params and stays detached.
   */
  @NonNull
  public static Widget4x2MediumProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static Widget4x2MediumProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent.
    // The parent is still passed so its layout params apply, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.widget_4x2_medium_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout that contains every id listed below, otherwise
   * the cast throws ClassCastException.
   */
  @NonNull
  public static Widget4x2MediumProgressBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Each break skips the return and falls through to the throw, with id still holding the lookup
    // that failed.
    missingId: {
      // The cast runs before any child lookup, so a root of the wrong type fails before a missing
      // child can be reported.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Lookups run in this fixed order. If bg exists but layout_custom does not, id equals
      // R.id.layout_custom when the block exits, and the remaining nineteen ids are never tried.
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.layout_custom;
      RelativeLayout layoutCustom = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustom == null) {
        break missingId;
      }

      id = R.id.layout_month;
      RelativeLayout layoutMonth = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonth == null) {
        break missingId;
      }

      id = R.id.layout_today;
      RelativeLayout layoutToday = ViewBindings.findChildViewById(rootView, id);
      if (layoutToday == null) {
        break missingId;
      }

      id = R.id.layout_week;
      RelativeLayout layoutWeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeek == null) {
        break missingId;
      }

      id = R.id.layout_year;
      RelativeLayout layoutYear = ViewBindings.findChildViewById(rootView, id);
      if (layoutYear == null) {
        break missingId;
      }

      id = R.id.progress_custom;
      ProgressBar progressCustom = ViewBindings.findChildViewById(rootView, id);
      if (progressCustom == null) {
        break missingId;
      }

      id = R.id.progress_month;
      ProgressBar progressMonth = ViewBindings.findChildViewById(rootView, id);
      if (progressMonth == null) {
        break missingId;
      }

      id = R.id.progress_today;
      ProgressBar progressToday = ViewBindings.findChildViewById(rootView, id);
      if (progressToday == null) {
        break missingId;
      }

      id = R.id.progress_week;
      ProgressBar progressWeek = ViewBindings.findChildViewById(rootView, id);
      if (progressWeek == null) {
        break missingId;
      }

      id = R.id.progress_year;
      ProgressBar progressYear = ViewBindings.findChildViewById(rootView, id);
      if (progressYear == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_custom_value;
      TextView tvCustomValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomValue == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_month_value;
      TextView tvMonthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthValue == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_today_value;
      TextView tvTodayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayValue == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_week_value;
      TextView tvWeekValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekValue == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.tv_year_value;
      TextView tvYearValue = ViewBindings.findChildViewById(rootView, id);
      if (tvYearValue == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. Arguments bind by position, so
      // swapping two views of the same type here would still compile but store the wrong views.
      return new Widget4x2MediumProgressBinding((RelativeLayout) rootView, bg, layoutCustom,
          layoutMonth, layoutToday, layoutWeek, layoutYear, progressCustom, progressMonth,
          progressToday, progressWeek, progressYear, tvCustom, tvCustomValue, tvMonth, tvMonthValue,
          tvToday, tvTodayValue, tvWeek, tvWeekValue, tvYear, tvYearValue, rootLayout);
    }
    // getResourceName gives the full package:id/entry form, ending in id/layout_custom for the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, and a layout missing a view fails at
    // bind time rather than later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
