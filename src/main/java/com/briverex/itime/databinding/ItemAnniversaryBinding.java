/*
 * Abstract binding that exposes the three text views of the anniversary item layout and creates
 * instances of itself by inflating or binding that layout. The overloads without a component pass
 * the default component to the component-taking overloads. Those hand the layout id to
 * ViewDataBinding, and a concrete subclass fills in the view fields.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.R;

public abstract class ItemAnniversaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAnniversary;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, passed straight to
   * the base class.
   */
  protected ItemAnniversaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAnniversary, TextView tvDate, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAnniversary = tvAnniversary;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemAnniversaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload below, which inflates with a null parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAnniversaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAnniversaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAnniversaryBinding>inflateInternal(inflater, R.layout.item_anniversary, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAnniversaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAnniversaryBinding>inflateInternal(inflater, R.layout.item_anniversary, null, false, component);
  }

  public static ItemAnniversaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAnniversaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for the view; the cast then narrows the result to
    // this type.
    return (ItemAnniversaryBinding)bind(component, view, R.layout.item_anniversary);
  }
}
