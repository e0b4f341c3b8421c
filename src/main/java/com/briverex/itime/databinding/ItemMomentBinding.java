/*
 * Exposes the swipe layout, name text and days text of the item_moment layout, along with one
 * bindable input, a Moment. The subclass implements setMoment to observe the object and refresh
 * the name, while getMoment returns the stored reference. Static inflate and bind helpers locate
 * the layout by id and fall back to DataBindingUtil's default component.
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
 * Base binding for item_moment.
 */
public abstract class ItemMomentBinding extends ViewDataBinding {
  /**
   * Custom swipe container mapped at slot 1.
   */
  @NonNull
  public final com.briverex.itime.ui.StateEasySwipeLayout swipeLayout;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * A custom text view type; the subclass's executeBindings does not write to it.
   */
  @NonNull
  public final com.briverex.itime.ui.text.MomentTextView tvDays;

  /**
   * Null until setMoment is called; the subclass then shows an empty name.
   */
  @Bindable
  protected com.briverex.itime.bean.Moment moment;

  /**
   * The subclass passes two as the field count, so slot 1 can hold the observed moment.
   */
  protected ItemMomentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.briverex.itime.ui.StateEasySwipeLayout swipeLayout, android.widget.TextView tvName, com.briverex.itime.ui.text.MomentTextView tvDays) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeLayout = swipeLayout;
    this.tvName = tvName;
    this.tvDays = tvDays;
  }

  /**
   * Implementations must also move the change listener to the new moment.
   */
  public abstract void setMoment(@Nullable com.briverex.itime.bean.Moment moment);

  @Nullable
  public com.briverex.itime.bean.Moment getMoment() {
    return moment;
  }

  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMomentBinding>inflateInternal(inflater, R.layout.item_moment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMomentBinding>inflateInternal(inflater, R.layout.item_moment, null, false, component);
  }

  public static ItemMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMomentBinding)bind(component, view, R.layout.item_moment);
  }
}
