/*
 * Exposes the views of the item_moment_progress layout as final fields and keeps the Moment shown
 * in that card. An instance comes from inflate, which builds the views from the layout, or from
 * bind, which wraps a hierarchy already inflated from it. Both return the library's concrete
 * binding for the layout, cast to this type. setMoment is abstract, leaving the storing of the
 * Moment and the view refresh to the subclass.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rtugeek.percentprogressbar.CircularPercentProgressBar;
import com.briverex.itime.R;
import com.briverex.itime.bean.Moment;
import com.briverex.itime.ui.StateEasySwipeLayout;

public abstract class ItemMomentProgressBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardMoment;

  /**
   * A ConstraintLayout Group, which applies visibility to all the views it references at once.
   */
  @NonNull
  public final Group groupText;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CircularPercentProgressBar progressBar;

  @NonNull
  public final ConstraintLayout projectItemLayout;

  @NonNull
  public final StateEasySwipeLayout swipeLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  /**
   * Set through the subclass's setMoment; getMoment returns it, and it is null before any Moment
   * is set.
   */
  @Bindable
  protected Moment mMoment;

  /**
   * Parameter order must match the casts the subclass passes in; each view is already found in the
   * inflated hierarchy.
   */
  protected ItemMomentProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardMoment, Group groupText, ImageView ivIcon, CircularPercentProgressBar progressBar,
      ConstraintLayout projectItemLayout, StateEasySwipeLayout swipeLayout, TextView tvTime,
      TextView tvName, TextView tvNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMoment = cardMoment;
    this.groupText = groupText;
    this.ivIcon = ivIcon;
    this.progressBar = progressBar;
    this.projectItemLayout = projectItemLayout;
    this.swipeLayout = swipeLayout;
    this.tvTime = tvTime;
    this.tvName = tvName;
    this.tvNote = tvNote;
  }

  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    return mMoment;
  }

  @NonNull
  public static ItemMomentProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the returned
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast assumes the binding registered for item_moment_progress is a subclass of this type.
    return (ItemMomentProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_progress, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemMomentProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ItemMomentProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_progress, null, false, bindingComponent);
  }

  /**
   * Expects the root of a hierarchy inflated from item_moment_progress.
   */
  public static ItemMomentProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentProgressBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemMomentProgressBinding)bind(bindingComponent, view, R.layout.item_moment_progress);
  }
}
