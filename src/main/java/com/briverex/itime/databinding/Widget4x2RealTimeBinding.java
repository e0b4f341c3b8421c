/*
 * Gathers every view of the widget_4x2_real_time layout into final fields, so callers can update
 * them directly. The inflate overloads inflate that layout and hand its root to bind, and bind can
 * also be called on a root inflated elsewhere. bind resolves twenty-nine child ids one after
 * another and passes them to the private constructor only if all are found. Otherwise it throws an
 * exception naming the first absent id, so a successful binding never holds a null view, and its
 * root is reachable through both getRoot and rootLayout.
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

public final class Widget4x2RealTimeBinding implements ViewBinding {
  /**
   * The view that bind was given. getRoot returns it, and rootLayout refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMoment;

  /**
   * Field names mirror the layout ids they were bound from, for example linear_countdown_days
   * becomes linearCountdownDays. Renaming an id in the layout therefore means renaming the field
   * and its lookup in bind together.
   */
  @NonNull
  public final LinearLayout linearCountdown;

  /**
   * The linearCountdown*, tv* and unit* groups each carry the same seven unit suffixes, years
   * through seconds. Their spellings differ (linearCountdownSeconds, tvSecs, unitSecond), so match
   * them by meaning, not by exact text.
   */
  @NonNull
  public final LinearLayout linearCountdownDays;

  @NonNull
  public final LinearLayout linearCountdownHours;

  @NonNull
  public final LinearLayout linearCountdownMinutes;

  @NonNull
  public final LinearLayout linearCountdownMonths;

  @NonNull
  public final LinearLayout linearCountdownSeconds;

  @NonNull
  public final LinearLayout linearCountdownWeeks;

  @NonNull
  public final LinearLayout linearCountdownYears;

  @NonNull
  public final LinearLayout linearInfo;

  @NonNull
  public final LinearLayout linearTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvHours;

  /**
   * tvLine1 and tvLine2 come from the ids tv_line_1 and tv_line_2. Both are required, so a layout
   * that drops either one fails in bind.
   */
  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvMonth;

  /**
   * Spelled Secs because it follows the tv_secs id, unlike the longer spelling in the other
   * seconds fields.
   */
  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView unitDays;

  @NonNull
  public final TextView unitHours;

  /**
   * Singular because it follows the unit_minute id, while tvMinutes and linearCountdownMinutes are
   * plural.
   */
  @NonNull
  public final TextView unitMinute;

  @NonNull
  public final TextView unitMonth;

  @NonNull
  public final TextView unitSecond;

  @NonNull
  public final TextView unitWeek;

  @NonNull
  public final TextView unitYear;

  /**
   * Same object as rootView. bind takes it from the cast of the root, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has returned
   * non-null.
   */
  private Widget4x2RealTimeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgMoment,
      @NonNull LinearLayout linearCountdown, @NonNull LinearLayout linearCountdownDays,
      @NonNull LinearLayout linearCountdownHours, @NonNull LinearLayout linearCountdownMinutes,
      @NonNull LinearLayout linearCountdownMonths, @NonNull LinearLayout linearCountdownSeconds,
      @NonNull LinearLayout linearCountdownWeeks, @NonNull LinearLayout linearCountdownYears,
      @NonNull LinearLayout linearInfo, @NonNull LinearLayout linearTitle, @NonNull TextView tvDate,
      @NonNull TextView tvDays, @NonNull TextView tvHours, @NonNull TextView tvLine1,
      @NonNull TextView tvLine2, @NonNull TextView tvMinutes, @NonNull TextView tvMonth,
      @NonNull TextView tvSecs, @NonNull TextView tvTitle, @NonNull TextView tvWeek,
      @NonNull TextView tvYear, @NonNull TextView unitDays, @NonNull TextView unitHours,
      @NonNull TextView unitMinute, @NonNull TextView unitMonth, @NonNull TextView unitSecond,
      @NonNull TextView unitWeek, @NonNull TextView unitYear, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.imgMoment = imgMoment;
    this.linearCountdown = linearCountdown;
    this.linearCountdownDays = linearCountdownDays;
    this.linearCountdownHours = linearCountdownHours;
    this.linearCountdownMinutes = linearCountdownMinutes;
    this.linearCountdownMonths = linearCountdownMonths;
    this.linearCountdownSeconds = linearCountdownSeconds;
    this.linearCountdownWeeks = linearCountdownWeeks;
    this.linearCountdownYears = linearCountdownYears;
    this.linearInfo = linearInfo;
    this.linearTitle = linearTitle;
    this.tvDate = tvDate;
    this.tvDays = tvDays;
    this.tvHours = tvHours;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvMinutes = tvMinutes;
    this.tvMonth = tvMonth;
    this.tvSecs = tvSecs;
    this.tvTitle = tvTitle;
    this.tvWeek = tvWeek;
    this.tvYear = tvYear;
    this.unitDays = unitDays;
    this.unitHours = unitHours;
    this.unitMinute = unitMinute;
    this.unitMonth = unitMonth;
    this.unitSecond = unitSecond;
    this.unitWeek = unitWeek;
    this.unitYear = unitYear;
    this.rootLayout = rootLayout;
  }

  /**
   * Satisfies ViewBinding by returning the root that bind received, already typed as
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no parent layout params.
   */
  @NonNull
  public static Widget4x2RealTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true requires a non-null parent, otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static Widget4x2RealTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, not the parent. The
    // parent is still passed so its layout params are applied, and attaching happens by hand
    // below.
    View root = inflater.inflate(R.layout.widget_4x2_real_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout that holds all twenty-nine ids below,
   * otherwise the cast throws ClassCastException.
   */
  @NonNull
  public static Widget4x2RealTimeBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Each break jumps past the return to the throw, with id still set to the lookup that failed.
    missingId: {
      // The cast comes first, so a root of the wrong type fails before any missing child can be
      // reported.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Lookups run in this fixed order. If img_moment and linear_countdown exist but
      // linear_countdown_days does not, the block exits with id equal to
      // R.id.linear_countdown_days, and the later twenty-six ids are never tried.
      id = R.id.img_moment;
      ImageView imgMoment = ViewBindings.findChildViewById(rootView, id);
      if (imgMoment == null) {
        break missingId;
      }

      id = R.id.linear_countdown;
      LinearLayout linearCountdown = ViewBindings.findChildViewById(rootView, id);
      if (linearCountdown == null) {
        break missingId;
      }

      id = R.id.linear_countdown_days;
      LinearLayout linearCountdownDays = ViewBindings.findChildViewById(rootView, id);
      if (linearCountdownDays == null) {
        break missingId;
      }

      id = R.id.linear_countdown_hours;
      LinearLayout linearCountdownHours = ViewBindings.findChildViewById(rootView, id);
      if (linearCountdownHours == null) {
        break missingId;
      }

      id = R.id.linear_countdown_minutes;
      LinearLayout linearCountdownMinutes = ViewBindings.findChildViewById(rootView, id);
      if (linearCountdownMinutes == null) {
        break missingId;
      }

      id = R.id.linear_countdown_months;
      LinearLayout linearCountdownMonths = ViewBindings.findChildViewById(rootView, id);
      if (linearCountdownMonths == null) {
        break missingId;
      }

      id = R.id.linear_countdown_seconds;
      LinearLayout linearCountdownSeconds = ViewBindings.findChildViewById(rootView, id);
      if (linearCountdownSeconds == null) {
        break missingId;
      }

      id = R.id.linear_countdown_weeks;
      LinearLayout linearCountdownWeeks = ViewBindings.findChildViewById(rootView, id);
      if (linearCountdownWeeks == null) {
        break missingId;
      }

      id = R.id.linear_countdown_years;
      LinearLayout linearCountdownYears = ViewBindings.findChildViewById(rootView, id);
      if (linearCountdownYears == null) {
        break missingId;
      }

      id = R.id.linear_info;
      LinearLayout linearInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearInfo == null) {
        break missingId;
      }

      id = R.id.linear_title;
      LinearLayout linearTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearTitle == null) {
        break missingId;
      }

      // The tv_* lookups come before the unit_* ones, so a layout missing both kinds reports the
      // tv_* id.
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tv_line_1;
      TextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tv_line_2;
      TextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_secs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The seven unit_* ids are checked last, so their absence is reported only once every
      // container and tv_* view has been found.
      id = R.id.unit_days;
      TextView unitDays = ViewBindings.findChildViewById(rootView, id);
      if (unitDays == null) {
        break missingId;
      }

      id = R.id.unit_hours;
      TextView unitHours = ViewBindings.findChildViewById(rootView, id);
      if (unitHours == null) {
        break missingId;
      }

      id = R.id.unit_minute;
      TextView unitMinute = ViewBindings.findChildViewById(rootView, id);
      if (unitMinute == null) {
        break missingId;
      }

      id = R.id.unit_month;
      TextView unitMonth = ViewBindings.findChildViewById(rootView, id);
      if (unitMonth == null) {
        break missingId;
      }

      id = R.id.unit_second;
      TextView unitSecond = ViewBindings.findChildViewById(rootView, id);
      if (unitSecond == null) {
        break missingId;
      }

      id = R.id.unit_week;
      TextView unitWeek = ViewBindings.findChildViewById(rootView, id);
      if (unitWeek == null) {
        break missingId;
      }

      id = R.id.unit_year;
      TextView unitYear = ViewBindings.findChildViewById(rootView, id);
      if (unitYear == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups returned non-null. Arguments bind by position,
      // so swapping two TextViews here would compile but store each view in the wrong field.
      return new Widget4x2RealTimeBinding((RelativeLayout) rootView, imgMoment, linearCountdown,
          linearCountdownDays, linearCountdownHours, linearCountdownMinutes, linearCountdownMonths,
          linearCountdownSeconds, linearCountdownWeeks, linearCountdownYears, linearInfo,
          linearTitle, tvDate, tvDays, tvHours, tvLine1, tvLine2, tvMinutes, tvMonth, tvSecs,
          tvTitle, tvWeek, tvYear, unitDays, unitHours, unitMinute, unitMonth, unitSecond, unitWeek,
          unitYear, rootLayout);
    }
    // getResourceName yields the package:id/entry form, ending in id/linear_countdown_days for the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block, and a layout lacking any required view fails at
    // bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
