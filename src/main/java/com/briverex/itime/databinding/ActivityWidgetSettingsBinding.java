/*
 * Exposes the views of the activity_widget_settings layout, including the binding of the included
 * picture item, together with two bindable inputs: a layout style configuration and a widget. The
 * concrete subclass resolves the views, and its setters for the two inputs mark the screen dirty.
 * The next binding pass then enables the sliders, sets their ranges and the title from the
 * configuration, and fills slider values from the widget. Static factories either bind an inflated
 * view or inflate the layout, all through R.layout.activity_widget_settings.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briverex.itime.R;
import com.briverex.itime.bean.Widget;
import com.briverex.itime.ui.SliderSettingsView;
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig;

public abstract class ActivityWidgetSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FloatingActionButton btnSave;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView imgStyle;

  @NonNull
  public final ImageView imgStylePreview;

  /**
   * Binding of the included item_settings_picture layout. Its root is enabled only when the style
   * configuration supports a background, and it receives the background image and title on a full
   * rebind.
   */
  @NonNull
  public final ItemSettingsPictureBinding itemSettingsPicture;

  /**
   * The alpha, blur, corner-radius and font-size sliders are each enabled by the matching flag of
   * the style configuration, while the height and width sliders share the backgroundSize flag. The
   * corner-radius and font-size sliders also take their ranges from the configuration.
   */
  @NonNull
  public final SliderSettingsView sliderBackgroundAlpha;

  @NonNull
  public final SliderSettingsView sliderBackgroundBlur;

  @NonNull
  public final SliderSettingsView sliderBackgroundHeight;

  @NonNull
  public final SliderSettingsView sliderBackgroundWidth;

  @NonNull
  public final SliderSettingsView sliderCornerRadius;

  @NonNull
  public final SliderSettingsView sliderFontSize;

  @NonNull
  public final LinearLayout styleContainer;

  @NonNull
  public final ConstraintLayout menuGroup;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View transparentOverlap;

  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final TextView tvStyle;

  /**
   * Shows the title of the current style configuration, or no text when the configuration is null.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewStyle;

  @NonNull
  public final ImageView wallpaper;

  @NonNull
  public final LinearLayout widgetContainer;

  /**
   * Null until set. While it is null, every configuration-driven slider is disabled, both ranges
   * are null and the title is cleared on the next pass.
   */
  @Bindable
  protected WidgetLayoutStyleConfig mLayoutStyleConfig;

  /**
   * Once set, it is observed through local field 1, so its property change notifications reach the
   * matching sliders without calling setWidget again.
   */
  @Bindable
  protected Widget mWidget;

  protected ActivityWidgetSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, FloatingActionButton btnSave, ComposeView composeView, ImageView imgStyle,
      ImageView imgStylePreview, ItemSettingsPictureBinding itemSettingsPicture,
      SliderSettingsView sliderBackgroundAlpha, SliderSettingsView sliderBackgroundBlur,
      SliderSettingsView sliderBackgroundHeight, SliderSettingsView sliderBackgroundWidth,
      SliderSettingsView sliderCornerRadius, SliderSettingsView sliderFontSize,
      LinearLayout styleContainer, ConstraintLayout menuGroup, NestedScrollView nestedScrollView,
      View transparentOverlap, TextView tvDebug, TextView tvStyle, TextView tvTitle,
      ConstraintLayout viewStyle, ImageView wallpaper, LinearLayout widgetContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.composeView = composeView;
    this.imgStyle = imgStyle;
    this.imgStylePreview = imgStylePreview;
    this.itemSettingsPicture = itemSettingsPicture;
    this.sliderBackgroundAlpha = sliderBackgroundAlpha;
    this.sliderBackgroundBlur = sliderBackgroundBlur;
    this.sliderBackgroundHeight = sliderBackgroundHeight;
    this.sliderBackgroundWidth = sliderBackgroundWidth;
    this.sliderCornerRadius = sliderCornerRadius;
    this.sliderFontSize = sliderFontSize;
    this.styleContainer = styleContainer;
    this.menuGroup = menuGroup;
    this.nestedScrollView = nestedScrollView;
    this.transparentOverlap = transparentOverlap;
    this.tvDebug = tvDebug;
    this.tvStyle = tvStyle;
    this.tvTitle = tvTitle;
    this.viewStyle = viewStyle;
    this.wallpaper = wallpaper;
    this.widgetContainer = widgetContainer;
  }

  /**
   * Binds an existing hierarchy with the default component instead of inflating a new one.
   */
  public static ActivityWidgetSettingsBinding fromView(@NonNull View view) {
    return ActivityWidgetSettingsBinding.fromViewComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWidgetSettingsBinding fromViewComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActivityWidgetSettingsBinding)bind(component, view, R.layout.activity_widget_settings);
  }

  @NonNull
  public static ActivityWidgetSettingsBinding fromInflater(@NonNull LayoutInflater inflater) {
    return ActivityWidgetSettingsBinding.fromInflaterComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with an optional parent whose layout parameters the root receives; the hierarchy is
   * added to that parent only if attachToRoot is true.
   */
  @NonNull
  public static ActivityWidgetSettingsBinding fromInflater(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ActivityWidgetSettingsBinding.fromInflaterAttachComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWidgetSettingsBinding fromInflaterComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityWidgetSettingsBinding)inflateInternal(inflater, R.layout.activity_widget_settings, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWidgetSettingsBinding fromInflaterAttachComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityWidgetSettingsBinding)inflateInternal(inflater, R.layout.activity_widget_settings, root, attachToRoot, component);
  }

  @Nullable
  public WidgetLayoutStyleConfig getLayoutStyleConfig() {
    return mLayoutStyleConfig;
  }

  /**
   * The implementation stores the value, marks its dirty bit and requests a rebind; views change
   * only when that pass runs.
   */
  public abstract void setLayoutStyleConfig(@Nullable WidgetLayoutStyleConfig layoutStyleConfig) ;

  @Nullable
  public Widget getWidget() {
    return mWidget;
  }

  public abstract void setWidget(@Nullable Widget widget) ;
}
