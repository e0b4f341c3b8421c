/*
 * Abstract binding for the expanded birthday item: twelve views from that layout, among them a
 * countdown view and a media-style background, plus one bindable Moment. Callers get instances
 * only through the inflate and bind factories. These pass the item_birthday_expand layout id to
 * ViewDataBinding and fall back to the default component when none is supplied. A subclass must
 * implement setMoment and store the value in mMoment, since getMoment returns that field as is.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.R;
import com.briverex.itime.bean.Moment;
import com.briverex.itime.ui.MediaStyleBackground;
import com.briverex.itime.ui.StateEasySwipeLayout;
import com.briverex.itime.ui.text.CountdownView;

public abstract class ItemBirthdayExpandBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MediaStyleBackground mediaBackground;

  @NonNull
  public final StateEasySwipeLayout swipeLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  /**
   * Written by the subclass setter and read back by getMoment; null until a Moment is set.
   */
  @Bindable
  protected Moment mMoment;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches, and
   * each view is kept exactly as passed.
   */
  protected ItemBirthdayExpandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, CountdownView countdownView, ImageView ivCover, ImageView ivBadge,
      ImageView ivShare,
      LinearLayout linearLayout, MediaStyleBackground mediaBackground,
      StateEasySwipeLayout swipeLayout, TextView tvDate, TextView tvTitle, TextView tvDetail,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.countdownView = countdownView;
    this.ivCover = ivCover;
    this.ivBadge = ivBadge;
    this.ivShare = ivShare;
    this.linearLayout = linearLayout;
    this.mediaBackground = mediaBackground;
    this.swipeLayout = swipeLayout;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
  }

  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    return mMoment;
  }

  @NonNull
  public static ItemBirthdayExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, which ends in an unattached inflate with a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBirthdayExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBirthdayExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_birthday_expand and returns the binding made for it; with a
    // null root, attachToRoot has no effect.
    return ViewDataBinding.<ItemBirthdayExpandBinding>inflateInternal(inflater, R.layout.item_birthday_expand, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBirthdayExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBirthdayExpandBinding>inflateInternal(inflater, R.layout.item_birthday_expand, null, false, component);
  }

  public static ItemBirthdayExpandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBirthdayExpandBinding bind(@NonNull View view, @Nullable Object component) {
    // The item_birthday_expand id chooses the binding class for the view before the cast narrows
    // the result.
    return (ItemBirthdayExpandBinding)bind(component, view, R.layout.item_birthday_expand);
  }
}
