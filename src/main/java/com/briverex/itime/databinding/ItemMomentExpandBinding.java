/*
 * Gives typed access to the views of the item_moment_expand layout and keeps the Moment shown in
 * them, as an abstract ViewDataBinding. The static inflate methods build the hierarchy from that
 * layout, while the bind methods wrap a hierarchy already inflated from it. Each of them returns
 * the concrete binding the data binding library registers for the layout, cast to this type.
 * Callers then pass a Moment to setMoment, and the subclass supplies how it is stored and how the
 * views are refreshed.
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
import com.briverex.itime.ui.StateEasySwipeLayout;
import com.briverex.itime.ui.text.CountdownView;

public abstract class ItemMomentExpandBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardMoment;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final ImageView ivCollapse;

  @NonNull
  public final ImageView ivSideIcon;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout linearName;

  @NonNull
  public final StateEasySwipeLayout swipeLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNote;

  @Bindable
  protected Moment mMoment;

  /**
   * Each view arrives already found in the inflated hierarchy and is kept in a final field, so
   * callers do not need findViewById; _localFieldCount goes to ViewDataBinding as the number of
   * observed fields the subclass registers.
   */
  protected ItemMomentExpandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardMoment, CountdownView countdownView, ImageView ivCollapse, ImageView ivSideIcon,
      ImageView ivShare, LinearLayout linearName, StateEasySwipeLayout swipeLayout, TextView tvTime,
      TextView tvProgressText, TextView tvDate, TextView tvNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMoment = cardMoment;
    this.countdownView = countdownView;
    this.ivCollapse = ivCollapse;
    this.ivSideIcon = ivSideIcon;
    this.ivShare = ivShare;
    this.linearName = linearName;
    this.swipeLayout = swipeLayout;
    this.tvTime = tvTime;
    this.tvProgressText = tvProgressText;
    this.tvDate = tvDate;
    this.tvNote = tvNote;
  }

  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    return mMoment;
  }

  /**
   * Uses the library's default component; with attachToRoot false, root only supplies layout
   * parameters and the caller must add the returned root view itself.
   */
  @NonNull
  public static ItemMomentExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal builds whichever binding is registered for item_moment_expand, and the cast
    // relies on that binding being a subclass of this type.
    return (ItemMomentExpandBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_expand, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemMomentExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ItemMomentExpandBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_expand, null, false, bindingComponent);
  }

  /**
   * Expects the root of a hierarchy inflated from item_moment_expand, and uses the default
   * component.
   */
  public static ItemMomentExpandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentExpandBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemMomentExpandBinding)bind(bindingComponent, view, R.layout.item_moment_expand);
  }
}
