/*
 * Holds typed references to the views of the item_moment_progress_expand layout, plus the Moment
 * they show. Among those views are a countdown view, a circular progress bar, three image views
 * and four text views. inflate builds the views from the layout and bind wraps a hierarchy already
 * built from it; each returns the concrete binding the library registers for the layout, cast to
 * this type. setMoment is abstract, so storing the Moment and refreshing the views is left to the
 * subclass.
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

import com.rtugeek.percentprogressbar.CircularPercentProgressBar;
import com.briverex.itime.R;
import com.briverex.itime.bean.Moment;
import com.briverex.itime.ui.StateEasySwipeLayout;
import com.briverex.itime.ui.text.CountdownView;

public abstract class ItemMomentProgressExpandBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardMoment;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivCollapse;

  @NonNull
  public final LinearLayout linearName;

  @NonNull
  public final CircularPercentProgressBar progressBar;

  @NonNull
  public final StateEasySwipeLayout swipeLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvDate;

  @Bindable
  protected Moment mMoment;

  /**
   * Takes twelve views in a fixed order, which must match the order of the slot casts the subclass
   * passes in; _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected ItemMomentProgressExpandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardMoment, CountdownView countdownView, ImageView ivIcon,
      ImageView ivShare, ImageView ivCollapse, LinearLayout linearName,
      CircularPercentProgressBar progressBar, StateEasySwipeLayout swipeLayout, TextView tvTime,
      TextView tvName, TextView tvNote, TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMoment = cardMoment;
    this.countdownView = countdownView;
    this.ivIcon = ivIcon;
    this.ivShare = ivShare;
    this.ivCollapse = ivCollapse;
    this.linearName = linearName;
    this.progressBar = progressBar;
    this.swipeLayout = swipeLayout;
    this.tvTime = tvTime;
    this.tvName = tvName;
    this.tvNote = tvNote;
    this.tvDate = tvDate;
  }

  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    return mMoment;
  }

  @NonNull
  public static ItemMomentProgressExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default component; with attachToRoot false, the caller must add
    // the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentProgressExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no layout parameters until it is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentProgressExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast assumes the binding registered for item_moment_progress_expand is a subclass of
    // this type.
    return (ItemMomentProgressExpandBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_progress_expand, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemMomentProgressExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ItemMomentProgressExpandBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_progress_expand, null, false, bindingComponent);
  }

  /**
   * Expects the root of a hierarchy inflated from item_moment_progress_expand.
   */
  public static ItemMomentProgressExpandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentProgressExpandBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemMomentProgressExpandBinding)bind(bindingComponent, view, R.layout.item_moment_progress_expand);
  }
}
