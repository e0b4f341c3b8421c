/*
 * Abstract binding for the birthday item layout: it holds eleven views plus one bindable Moment
 * and creates instances by inflating or binding that layout. The subclass implements setMoment and
 * writes mMoment, while getMoment only reads the stored field. The factory overloads funnel into
 * ViewDataBinding with the item_birthday layout id and supply the default component when none is
 * given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.briverex.itime.R;
import com.briverex.itime.bean.Moment;
import com.briverex.itime.ui.StateEasySwipeLayout;
import com.briverex.itime.ui.text.MomentTextView;

public abstract class ItemBirthdayBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardMoment;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ShapeableImageView sivCover;

  @NonNull
  public final LinearLayout linearInfo;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final StateEasySwipeLayout swipeLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final MomentTextView tvDays;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected Moment mMoment;

  /**
   * Each view is stored exactly as given. The subclass picks the views from its bindings array by
   * slot, so swapping two arguments of the same type would silently swap the fields.
   */
  protected ItemBirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardMoment, ImageView imageView, ImageView ivCrown, ShapeableImageView sivCover,
      LinearLayout linearInfo, ConstraintLayout containerLayout,
      StateEasySwipeLayout swipeLayout, TextView tvDate, TextView tvDetail,
      MomentTextView tvDays, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMoment = cardMoment;
    this.imageView = imageView;
    this.ivCrown = ivCrown;
    this.sivCover = sivCover;
    this.linearInfo = linearInfo;
    this.containerLayout = containerLayout;
    this.swipeLayout = swipeLayout;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvDays = tvDays;
    this.tvName = tvName;
  }

  /**
   * Implemented by the subclass, which also registers the Moment for change callbacks and requests
   * a rebind.
   */
  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    // Null before setMoment is called, or after null is passed to it.
    return mMoment;
  }

  @NonNull
  public static ItemBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding class inflateInternal builds; with a null root,
    // attachToRoot has no effect.
    return ViewDataBinding.<ItemBirthdayBinding>inflateInternal(inflater, R.layout.item_birthday, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBirthdayBinding>inflateInternal(inflater, R.layout.item_birthday, null, false, component);
  }

  public static ItemBirthdayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBirthdayBinding bind(@NonNull View view, @Nullable Object component) {
    // The item_birthday id chooses the binding class for the view, and the cast narrows the result
    // to this type.
    return (ItemBirthdayBinding)bind(component, view, R.layout.item_birthday);
  }
}
