/*
 * Declares the view handles for the widgets-preview layout and the static factories that either
 * inflate that layout or attach to a view already inflated from it. Both kinds return the subclass
 * the data-binding runtime creates for that layout. The fields are set once in the constructor and
 * are final.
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
 * Base binding for activity_widgets_preview.
 */
public abstract class ActivityWidgetsPreviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView wallpaper;

  @NonNull
  public final android.widget.ImageView btnBack;

  @NonNull
  public final android.widget.ImageView btnTutorial;

  /**
   * _localFieldCount tells the base class how many observable fields to watch; the three views
   * arrive already found and cast by the subclass.
   */
  protected ActivityWidgetsPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView wallpaper, android.widget.ImageView btnBack, android.widget.ImageView btnTutorial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wallpaper = wallpaper;
    this.btnBack = btnBack;
    this.btnTutorial = btnTutorial;
  }

  @NonNull
  public static ActivityWidgetsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component from DataBindingUtil and forwards with no parent, so the
    // result is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWidgetsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWidgetsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_widgets_preview. With attachToRoot true the view is added to
    // root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityWidgetsPreviewBinding>inflateInternal(inflater, R.layout.activity_widgets_preview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWidgetsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWidgetsPreviewBinding>inflateInternal(inflater, R.layout.activity_widgets_preview, null, false, component);
  }

  public static ActivityWidgetsPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWidgetsPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the view tree as it is instead of inflating a new one; the layout id selects which
    // binding class is created.
    return (ActivityWidgetsPreviewBinding)bind(component, view, R.layout.activity_widgets_preview);
  }
}
