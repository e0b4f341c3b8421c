/*
 * Holds the share screen's seven view references, filled in by a subclass constructor: a cancel
 * button, a list, the root layout, tabs, a title, a divider and a pager. Every inflate overload
 * ends in inflateInternal with the activity_share_moment layout. The bind overloads return the
 * binding for a view already inflated from that layout. Overloads without a component pass
 * DataBindingUtil's default one.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.briverex.itime.R;

public abstract class ActivityShareMomentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final RecyclerView shareList;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The subclass passes each view from its mapped slot array; _localFieldCount is the number of
   * observation slots the base class keeps.
   */
  protected ActivityShareMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelButton, RecyclerView shareList, ConstraintLayout rootLayout,
      TabLayout tabLayout, TextView shareTitle, View divider, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.shareList = shareList;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.shareTitle = shareTitle;
    this.divider = divider;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityShareMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-taking overload, which inflates with no parent and leaves the
    // view detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareMomentBinding>inflateInternal(inflater, R.layout.activity_share_moment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityShareMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShareMomentBinding>inflateInternal(inflater, R.layout.activity_share_moment, null, false, component);
  }

  /**
   * The view must have been inflated from activity_share_moment; the lookup result is cast to this
   * type.
   */
  public static ActivityShareMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareMomentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShareMomentBinding) bind(component, view, R.layout.activity_share_moment);
  }
}
