/*
 * Declares the layout_focus_data_card binding around three bindable strings: a title, a data value
 * and a unit. Each has a getter here and an abstract setter, which the concrete class uses to mark
 * the binding dirty and request a rebind. Static factories inflate the layout or attach to a view
 * already inflated from it. Overloads without a component use DataBindingUtil's default and end in
 * inflateInternal or ViewDataBinding.bind with R.layout.layout_focus_data_card.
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
 * Base binding for layout_focus_data_card.
 */
public abstract class LayoutFocusDataCardBinding extends ViewDataBinding {
  /**
   * The three fields are protected so the subclass setters can write them; each stays null until
   * it is set.
   */
  @Bindable
  protected java.lang.String statsTitle;

  @Bindable
  protected java.lang.String statsData;

  @Bindable
  protected java.lang.String statsUnit;

  /**
   * No views are held here; the three text views are held by the subclass.
   */
  protected LayoutFocusDataCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Each setter accepts null; the implementation passes the value to its text view on the next
   * pass.
   */
  public abstract void setStatsTitle(@Nullable java.lang.String statsTitle);

  @Nullable
  public java.lang.String getStatsTitle() {
    // Returns the last value set, not the text now on screen, which can lag until the pending pass
    // runs.
    return statsTitle;
  }

  public abstract void setStatsData(@Nullable java.lang.String statsData);

  @Nullable
  public java.lang.String getStatsData() {
    return statsData;
  }

  public abstract void setStatsUnit(@Nullable java.lang.String statsUnit);

  @Nullable
  public java.lang.String getStatsUnit() {
    return statsUnit;
  }

  @NonNull
  public static LayoutFocusDataCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFocusDataCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFocusDataCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFocusDataCardBinding>inflateInternal(inflater, R.layout.layout_focus_data_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutFocusDataCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null root and no attachment.
    return ViewDataBinding.<LayoutFocusDataCardBinding>inflateInternal(inflater, R.layout.layout_focus_data_card, null, false, component);
  }

  public static LayoutFocusDataCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFocusDataCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for layout_focus_data_card to this type.
    return (LayoutFocusDataCardBinding)bind(component, view, R.layout.layout_focus_data_card);
  }
}
