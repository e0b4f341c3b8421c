/*
 * Holds typed references to the birthday page's photo, two Lottie animation views, year,
 * month-day, date and zodiac texts, a CountdownView, the zodiac row and a balloon image. It also
 * holds the bindable Moment that the layout reads. setMoment is left to the subclass, which
 * registers the moment for change callbacks and schedules a rebind, and getMoment returns whatever
 * was last stored. Static inflate and bind factories all resolve to R.layout.fragment_birthday,
 * substituting the default binding component when none is passed.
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
 * Base binding for fragment_birthday. The birthday moment's name heads the page.
 */
public abstract class FragmentBirthdayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgPhoto;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView imgSwitch;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottie;

  @NonNull
  public final android.widget.TextView tvYear;

  @NonNull
  public final android.widget.TextView tvMonthDay;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvZodiac;

  @NonNull
  public final com.briverex.itime.ui.text.CountdownView countdownView;

  @NonNull
  public final android.widget.LinearLayout linearZodiac;

  @NonNull
  public final android.widget.ImageView imgBalloon;

  @Bindable
  protected com.briverex.itime.bean.Moment moment;

  /**
   * The ten views are assigned once, in the order the subclass casts them from its binding slots.
   * Slot 9 is skipped here because that view stays private to the subclass.
   */
  protected FragmentBirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgPhoto, com.airbnb.lottie.LottieAnimationView imgSwitch, com.airbnb.lottie.LottieAnimationView lottie, android.widget.TextView tvYear, android.widget.TextView tvMonthDay, android.widget.TextView tvDate, android.widget.TextView tvZodiac, com.briverex.itime.ui.text.CountdownView countdownView, android.widget.LinearLayout linearZodiac, android.widget.ImageView imgBalloon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPhoto = imgPhoto;
    this.imgSwitch = imgSwitch;
    this.lottie = lottie;
    this.tvYear = tvYear;
    this.tvMonthDay = tvMonthDay;
    this.tvDate = tvDate;
    this.tvZodiac = tvZodiac;
    this.countdownView = countdownView;
    this.linearZodiac = linearZodiac;
    this.imgBalloon = imgBalloon;
  }

  /**
   * The subclass stores the value in moment, watches it for changes and posts a rebind, so the
   * bound text updates on the next binding pass rather than at once.
   */
  public abstract void setMoment(@Nullable com.briverex.itime.bean.Moment moment);

  @Nullable
  public com.briverex.itime.bean.Moment getMoment() {
    // Null until setMoment is first called, and again after setMoment(null).
    return moment;
  }

  @NonNull
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params until placed in a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, LayoutInflater adds the tree to root and requires root to be
    // non-null.
    return ViewDataBinding.<FragmentBirthdayBinding>inflateInternal(inflater, R.layout.fragment_birthday, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBirthdayBinding>inflateInternal(inflater, R.layout.fragment_birthday, null, false, component);
  }

  public static FragmentBirthdayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBirthdayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from fragment_birthday, because the base lookup picks the
    // binding class by that layout id.
    return (FragmentBirthdayBinding)bind(component, view, R.layout.fragment_birthday);
  }
}
