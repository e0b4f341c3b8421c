/*
 * Declares the views of the item_premium_plan layout and a bindable PremiumPlan item, plus the
 * static ways to get a binding for it. A subclass implements setItem, and getItem returns whatever
 * was stored, which is null until then. Overloads without a component use DataBindingUtil's
 * default component and call ViewDataBinding.inflateInternal or bind with
 * R.layout.item_premium_plan.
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
 * Base binding for item_premium_plan.
 */
public abstract class ItemPremiumPlanBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flContainer;

  @NonNull
  public final android.widget.TextView tvValue;

  @NonNull
  public final android.widget.TextView tvUnit;

  @Bindable
  protected com.briverex.itime.api.result.PremiumPlan item;

  protected ItemPremiumPlanBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flContainer, android.widget.TextView tvValue, android.widget.TextView tvUnit) {
    // The view fields are final and set only here, so each binding keeps the views of the tree it
    // was built from.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.tvValue = tvValue;
    this.tvUnit = tvUnit;
  }

  public abstract void setItem(@Nullable com.briverex.itime.api.result.PremiumPlan item);

  @Nullable
  public com.briverex.itime.api.result.PremiumPlan getItem() {
    return item;
  }

  @NonNull
  public static ItemPremiumPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root;
    // otherwise it stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPremiumPlanBinding>inflateInternal(inflater, R.layout.item_premium_plan, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPremiumPlanBinding>inflateInternal(inflater, R.layout.item_premium_plan, null, false, component);
  }

  public static ItemPremiumPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPremiumPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built for the view.
    return (ItemPremiumPlanBinding)bind(component, view, R.layout.item_premium_plan);
  }
}
