/*
 * Typed holder for the activity_detail layout: four FragmentContainerViews and the root
 * ConstraintLayout, with no bindable variables. Static factories either inflate that layout or
 * attach to a view inflated from it. Every overload without a component forwards to a deprecated
 * twin with DataBindingUtil's default component, and that twin passes the layout id to
 * ViewDataBinding. The containers are exposed as final fields for callers to place fragments into.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.briverex.itime.R;

public abstract class ActivityDetailBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView firstFragmentContainer;

  @NonNull
  public final FragmentContainerView secondFragmentContainer;

  @NonNull
  public final FragmentContainerView thirdFragmentContainer;

  @NonNull
  public final FragmentContainerView fourthFragmentContainer;

  @NonNull
  public final ConstraintLayout rootDetail;

  /**
   * The root arrives as the parameter rootLayout but is stored in the field rootDetail, so callers
   * reach it under that field name.
   */
  protected ActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView firstFragmentContainer,
      FragmentContainerView secondFragmentContainer,
      FragmentContainerView thirdFragmentContainer,
      FragmentContainerView fourthFragmentContainer, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstFragmentContainer = firstFragmentContainer;
    this.secondFragmentContainer = secondFragmentContainer;
    this.thirdFragmentContainer = thirdFragmentContainer;
    this.fourthFragmentContainer = fourthFragmentContainer;
    this.rootDetail = rootLayout;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the tree is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDetailBinding>inflateInternal(inflater, R.layout.activity_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving that to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDetailBinding>inflateInternal(inflater, R.layout.activity_detail, null, false, component);
  }

  public static ActivityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_detail; the layout id steers the lookup to the matching
    // binding.
    return (ActivityDetailBinding)bind(component, view, R.layout.activity_detail);
  }
}
