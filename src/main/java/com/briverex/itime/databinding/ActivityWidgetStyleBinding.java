/*
 * Holds references to the container, image, list and text views of the activity_widget_style
 * layout, plus one bindable view-model variable whose setter the concrete subclass supplies. The
 * static bind and inflate methods route to fromViewComponent or the inflater variants with the
 * default component, and these all use R.layout.activity_widget_style.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.itime.R;
import com.briverex.itime.ui.account.bind.BindPhoneViewModel;

public abstract class ActivityWidgetStyleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  /**
   * Null until setViewModel is called; getViewModel returns whatever was last set.
   */
  @Bindable
  protected BindPhoneViewModel mViewModel;

  protected ActivityWidgetStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, ImageView imageView, RecyclerView recyclerView,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  /**
   * Binds an existing view hierarchy with the default component rather than inflating a new one.
   */
  public static ActivityWidgetStyleBinding bind(@NonNull View view) {
    return ActivityWidgetStyleBinding.fromViewComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWidgetStyleBinding fromViewComponent(@NonNull View view,
      @Nullable Object component) {
    // The unqualified three-argument call resolves to the inherited ViewDataBinding.bind, not to
    // the one-argument static bind above.
    return (ActivityWidgetStyleBinding)bind(component, view, R.layout.activity_widget_style);
  }

  @NonNull
  public static ActivityWidgetStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return ActivityWidgetStyleBinding.fromInflaterComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inflated root takes layout parameters from root when one is given, and is attached to it
   * only if attachToRoot is true.
   */
  @NonNull
  public static ActivityWidgetStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ActivityWidgetStyleBinding.fromInflaterAttachComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWidgetStyleBinding fromInflaterComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the root is returned detached and without parent layout
    // parameters.
    return (ActivityWidgetStyleBinding)inflateInternal(inflater, R.layout.activity_widget_style, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWidgetStyleBinding fromInflaterAttachComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityWidgetStyleBinding)inflateInternal(inflater, R.layout.activity_widget_style, root, attachToRoot, component);
  }

  @Nullable
  public BindPhoneViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable BindPhoneViewModel viewModel) ;
}
