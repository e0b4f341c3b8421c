/*
 * Declares the card and three text views of the simple share-style layout, plus its bindable
 * moment variable. It also offers static factories that create a binding either by inflating that
 * layout or by attaching to an already inflated view. Every factory ends in the four-argument
 * inflate or the two-argument bind, which alone name the layout resource. The shorter overloads
 * only fill in DataBindingUtil's default component and, for inflate(inflater), a null parent with
 * attachToRoot false. The concrete subclass supplies setMoment and fills the final view fields
 * through the protected constructor.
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
 * Base binding for layout_share_style_simple.
 */
public abstract class LayoutShareStyleSimpleBinding extends ViewDataBinding {
  /**
   * Final view references are handed in once by the subclass constructor, so they stay fixed for
   * the life of the binding.
   */
  @NonNull
  public final androidx.cardview.widget.CardView card;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvDays;

  @NonNull
  public final android.widget.TextView tvDate;

  /**
   * Only written through the subclass's setMoment; getMoment just reads it back and returns null
   * until a moment is set.
   */
  @Bindable
  protected com.briverex.itime.bean.Moment moment;

  protected LayoutShareStyleSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView card, android.widget.TextView tvTitle, android.widget.TextView tvDays, android.widget.TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.tvTitle = tvTitle;
    this.tvDays = tvDays;
    this.tvDate = tvDate;
  }

  public abstract void setMoment(@Nullable com.briverex.itime.bean.Moment moment);

  @Nullable
  public com.briverex.itime.bean.Moment getMoment() {
    return moment;
  }

  @NonNull
  public static LayoutShareStyleSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated component overload, so it inflates without a parent and does not
    // attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutShareStyleSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShareStyleSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutShareStyleSimpleBinding>inflateInternal(inflater, R.layout.layout_share_style_simple, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutShareStyleSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutShareStyleSimpleBinding>inflateInternal(inflater, R.layout.layout_share_style_simple, null, false, component);
  }

  public static LayoutShareStyleSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShareStyleSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutShareStyleSimpleBinding)bind(component, view, R.layout.layout_share_style_simple);
  }
}
