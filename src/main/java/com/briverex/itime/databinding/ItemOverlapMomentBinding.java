/*
 * Declares the view fields and the bindable moment for the item_overlap_moment layout, plus the
 * static ways to get a binding for it. The subclass that implements setMoment does the actual
 * binding. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * the layout id, using DataBindingUtil's default component unless one is passed.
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
 * Base binding for item_overlap_moment.
 */
public abstract class ItemOverlapMomentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgBackground;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * Null until setMoment stores a moment; getMoment returns it unchanged.
   */
  @Bindable
  protected com.briverex.itime.bean.Moment moment;

  protected ItemOverlapMomentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgBackground, android.widget.TextView tvTime) {
    // _localFieldCount tells the base class how many observable slots to reserve for the
    // registrations the subclass makes.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBackground = imgBackground;
    this.tvTime = tvTime;
  }

  public abstract void setMoment(@Nullable com.briverex.itime.bean.Moment moment);

  @Nullable
  public com.briverex.itime.bean.Moment getMoment() {
    return moment;
  }

  @NonNull
  public static ItemOverlapMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOverlapMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOverlapMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOverlapMomentBinding>inflateInternal(inflater, R.layout.item_overlap_moment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemOverlapMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater ignores the root layout parameters in the layout and leaves
    // the view detached.
    return ViewDataBinding.<ItemOverlapMomentBinding>inflateInternal(inflater, R.layout.item_overlap_moment, null, false, component);
  }

  public static ItemOverlapMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOverlapMomentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOverlapMomentBinding)bind(component, view, R.layout.item_overlap_moment);
  }
}
