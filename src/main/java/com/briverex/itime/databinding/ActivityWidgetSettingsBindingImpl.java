/*
 * Concrete binding for the widget settings screen. Construction resolves 23 view slots, including
 * the included picture layout, and marks everything dirty. Setters and observed property changes
 * OR bits into mDirtyFlags and request a rebind; executeBindings then takes and clears those bits
 * under the lock and updates only the views whose masks they hit. Style configuration changes
 * drive slider enabling, the ranges and the title, while widget changes drive slider values. The
 * included binding is invalidated, given the lifecycle owner and executed alongside this one.
 */
package com.briverex.itime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briverex.itime.BR;
import com.briverex.itime.R;
import com.briverex.itime.bean.Widget;
import com.briverex.itime.ui.SliderSettingsView;
import com.briverex.itime.ui.SliderSettingsBindingKt;
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig;

import com.briverex.itime.databinding.adapter.ViewBindingAdapters;

import kotlin.ranges.IntRange;

public class ActivityWidgetSettingsBindingImpl extends ActivityWidgetSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are 23 slots. Slot 0 is the root and slot 1 the style container, which includes
    // item_settings_picture into slot 9. Slots 2 to 8 hold the title and the six sliders, which
    // have no entry in sViewsWithIds, and slots 10 to 22 hold the views listed by id below.
    sIncludes = new ViewDataBinding.IncludedLayouts(23);
    sIncludes.setIncludes(1, 
        new String[] {"item_settings_picture"},
        new int[] {9},
        new int[] {R.layout.item_settings_picture});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.wallpaper, 10);
    sViewsWithIds.put(R.id.widget_container, 11);
    sViewsWithIds.put(R.id.nestedScrollView, 12);
    sViewsWithIds.put(R.id.transparent_overlap, 13);
    sViewsWithIds.put(R.id.view_style, 14);
    sViewsWithIds.put(R.id.img_style, 15);
    sViewsWithIds.put(R.id.tv_style, 16);
    sViewsWithIds.put(R.id.img_style_preview, 17);
    sViewsWithIds.put(R.id.compose_view, 18);
    sViewsWithIds.put(R.id.tv_debug, 19);
    sViewsWithIds.put(R.id.menu_group, 20);
    sViewsWithIds.put(R.id.btn_back, 21);
    sViewsWithIds.put(R.id.btn_save, 22);
  }

  @NonNull
  private final CoordinatorLayout rootLayout;

  public ActivityWidgetSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private ActivityWidgetSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 2: slot 0 belongs to the included picture binding and slot 1 to the
    // observed widget, matching the cases of onFieldChange.
    super(bindingComponent, root, 2
        , (ImageView) bindings[21]
        , (FloatingActionButton) bindings[22]
        , (ComposeView) bindings[18]
        , (ImageView) bindings[15]
        , (ImageView) bindings[17]
        , (ItemSettingsPictureBinding) bindings[9]
        , (SliderSettingsView) bindings[6]
        , (SliderSettingsView) bindings[5]
        , (SliderSettingsView) bindings[7]
        , (SliderSettingsView) bindings[8]
        , (SliderSettingsView) bindings[4]
        , (SliderSettingsView) bindings[3]
        , (LinearLayout) bindings[1]
        , (ConstraintLayout) bindings[20]
        , (NestedScrollView) bindings[12]
        , (View) bindings[13]
        , (TextView) bindings[19]
        , (TextView) bindings[16]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[14]
        , (ImageView) bindings[10]
        , (LinearLayout) bindings[11]
        );
    // Attaches the included binding to this one as its container.
    setContainedBinding(this.itemSettingsPicture);
    // mapBindings located these views by their tags, and the tags are cleared here once the views
    // are resolved.
    this.sliderBackgroundAlpha.setTag(null);
    this.sliderBackgroundBlur.setTag(null);
    this.sliderBackgroundHeight.setTag(null);
    this.sliderBackgroundWidth.setTag(null);
    this.sliderCornerRadius.setTag(null);
    this.sliderFontSize.setTag(null);
    this.styleContainer.setTag(null);
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // This runs last, after every field is set, so the first pass can touch all views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x100 alone is enough for a full pass, because every mask in executeBindings includes
        // it. The included binding is invalidated too, since it keeps its own flags.
        mDirtyFlags = 0x100L;
    }
    itemSettingsPicture.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work in either this binding or the included one counts.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (itemSettingsPicture.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only two variable ids are recognised. Any other id returns false, so a caller setting
    // variables generically learns that this layout does not use it.
    if (13 == variableId) {
      setLayoutStyleConfig((WidgetLayoutStyleConfig) variable);
    }
    else if (77 == variableId) {
      setWidget((Widget) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLayoutStyleConfig(@Nullable WidgetLayoutStyleConfig LayoutStyleConfig) {
    // The configuration is not observed, so later changes inside it are picked up only by calling
    // this setter again.
    this.mLayoutStyleConfig = LayoutStyleConfig;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.layoutStyleConfig);
    super.requestRebind();
  }
  @Override
  public void setWidget(@Nullable Widget Widget) {
    // Replaces the observer registration on local field 1 with one for this widget, so only the
    // current widget's property changes set dirty bits.
    updateRegistration(1, Widget);
    this.mWidget = Widget;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.widget);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so its own observable content follows the same
    // lifecycle.
    itemSettingsPicture.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItemPicture((ItemSettingsPictureBinding) object, fieldId);
      case 1 :
        return onChangeWidget((Widget) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemPicture(ItemSettingsPictureBinding ItemPicture, int fieldId) {
    // Field id 0 signals a change of the whole object.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeWidget(Widget Widget, int fieldId) {
    // A whole-object change sets 0x2, which every widget mask includes, so all five slider values
    // are reread. A single property sets only its own bit: for example, a font-size change sets
    // 0x8, only the 0x10a mask matches, and only sliderFontSize is rebound.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // fontSize
    else if (fieldId == 26) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // bgCornerRadius
    else if (fieldId == 7) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    // blurRadius
    else if (fieldId == 9) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    // bgAdditionalHeight
    else if (fieldId == 3) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    // bgAdditionalWidth
    else if (fieldId == 4) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Flags are copied and cleared inside the lock, so any change made while views are being
      // updated sets new bits and requests another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    WidgetLayoutStyleConfig layoutStyleConfig = mLayoutStyleConfig;
    Widget widget = mWidget;
    // 0x104 is the configuration bit plus the full-rebind bit. For example, after setWidget alone
    // the flags are 0x2, this value is 0 and the configuration views keep their state.
    long layoutStyleConfigDirty = 0x104L & dirtyFlags;
    boolean layoutStyleConfigBackgroundSize;
    boolean layoutStyleConfigFontSize;
    boolean layoutStyleConfigIsSupportBackground;
    String layoutStyleConfigTitle;
    IntRange layoutStyleConfigFontSizeRange;
    boolean layoutStyleConfigBackgroundBlur;
    boolean layoutStyleConfigCornerRadius;
    IntRange layoutStyleConfigCornerRadiusRange;
    boolean layoutStyleConfigBackgroundAlpha;

    // A null configuration takes the else branch even when dirty, which disables the configured
    // views, clears both ranges and empties the title.
    if (layoutStyleConfigDirty != 0 && layoutStyleConfig != null) {
        // read layoutStyleConfig.backgroundSize
        layoutStyleConfigBackgroundSize = layoutStyleConfig.getBackgroundSize();
        // read layoutStyleConfig.fontSize
        layoutStyleConfigFontSize = layoutStyleConfig.getFontSize();
        // read layoutStyleConfig.isSupportBackground
        layoutStyleConfigIsSupportBackground = layoutStyleConfig.isSupportBackground();
        // read layoutStyleConfig.title
        layoutStyleConfigTitle = layoutStyleConfig.getTitle();
        // read layoutStyleConfig.fontSizeRange
        layoutStyleConfigFontSizeRange = layoutStyleConfig.getFontSizeRange();
        // read layoutStyleConfig.backgroundBlur
        layoutStyleConfigBackgroundBlur = layoutStyleConfig.getBackgroundBlur();
        // read layoutStyleConfig.cornerRadius
        layoutStyleConfigCornerRadius = layoutStyleConfig.getCornerRadius();
        // read layoutStyleConfig.backgroundAlpha
        layoutStyleConfigBackgroundAlpha = layoutStyleConfig.getBackgroundAlpha();
        // read layoutStyleConfig.cornerRadiusRange
        layoutStyleConfigCornerRadiusRange = layoutStyleConfig.getCornerRadiusRange();
    } else {
        layoutStyleConfigTitle = null;
        layoutStyleConfigCornerRadiusRange = null;
        layoutStyleConfigFontSizeRange = null;
        layoutStyleConfigBackgroundAlpha = false;
        layoutStyleConfigBackgroundSize = false;
        layoutStyleConfigFontSize = false;
        layoutStyleConfigIsSupportBackground = false;
        layoutStyleConfigBackgroundBlur = false;
        layoutStyleConfigCornerRadius = false;
    }

    int widgetBlurRadius;
    int widgetBgAdditionalHeight;
    int widgetFontSize;
    int widgetBgCornerRadius;
    int widgetBgAdditionalWidth;
    // 0x1fa covers the widget bit, each widget property bit and the full-rebind bit. Each read
    // below has its own mask; for example, 0x142 for height is 0x100, 0x40 and 0x2 combined.
    if ((dirtyFlags & 0x1faL) != 0) {
        if ((dirtyFlags & 0x142L) != 0 && widget != null) {
            // read widget.bgAdditionalHeight
            widgetBgAdditionalHeight = widget.getBgAdditionalHeight();
        } else {
            // With a null widget each value falls back to 0, and the sliders whose mask matched
            // are still set to 0 below.
            widgetBgAdditionalHeight = 0;
        }
        if ((dirtyFlags & 0x10aL) != 0 && widget != null) {
            // read widget.fontSize
            widgetFontSize = widget.getFontSize();
        } else {
            widgetFontSize = 0;
        }
        if ((dirtyFlags & 0x112L) != 0 && widget != null) {
            // read widget.bgCornerRadius
            widgetBgCornerRadius = widget.getBgCornerRadius();
        } else {
            widgetBgCornerRadius = 0;
        }
        if ((dirtyFlags & 0x182L) != 0 && widget != null) {
            // read widget.bgAdditionalWidth
            widgetBgAdditionalWidth = widget.getBgAdditionalWidth();
        } else {
            widgetBgAdditionalWidth = 0;
        }
        if ((dirtyFlags & 0x122L) != 0 && widget != null) {
            // read widget.blurRadius
            widgetBlurRadius = widget.getBlurRadius();
        } else {
            widgetBlurRadius = 0;
        }
    } else {
        widgetBlurRadius = 0;
        widgetBgAdditionalHeight = 0;
        widgetBgAdditionalWidth = 0;
        widgetBgCornerRadius = 0;
        widgetFontSize = 0;
    }

    if (layoutStyleConfigDirty != 0) {
        // This block runs on the configuration bit or a full pass. Ranges are set here, before the
        // values further down, so in a pass that changes both, the new range is in place when the
        // value is set.
        ViewBindingAdapters.bindEnabled(this.itemSettingsPicture.getRoot(), layoutStyleConfigIsSupportBackground);
        ViewBindingAdapters.bindEnabled(this.sliderBackgroundAlpha, layoutStyleConfigBackgroundAlpha);
        ViewBindingAdapters.bindEnabled(this.sliderBackgroundBlur, layoutStyleConfigBackgroundBlur);
        ViewBindingAdapters.bindEnabled(this.sliderBackgroundHeight, layoutStyleConfigBackgroundSize);
        ViewBindingAdapters.bindEnabled(this.sliderBackgroundWidth, layoutStyleConfigBackgroundSize);
        ViewBindingAdapters.bindEnabled(this.sliderCornerRadius, layoutStyleConfigCornerRadius);
        SliderSettingsBindingKt.bindRange(this.sliderCornerRadius, layoutStyleConfigCornerRadiusRange);
        ViewBindingAdapters.bindEnabled(this.sliderFontSize, layoutStyleConfigFontSize);
        SliderSettingsBindingKt.bindRange(this.sliderFontSize, layoutStyleConfigFontSizeRange);
        TextViewBindingAdapter.setText(this.tvTitle, layoutStyleConfigTitle);
    }
    if ((dirtyFlags & 0x100L) != 0) {
        // The image and title are fixed resources, so they are set only on a full pass.
        this.itemSettingsPicture.setImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.anim_image));
        this.itemSettingsPicture.setTitle(getRoot().getResources().getString(R.string.background));
    }
    if ((dirtyFlags & 0x122L) != 0) {
        SliderSettingsBindingKt.bindValue(this.sliderBackgroundBlur, widgetBlurRadius);
    }
    if ((dirtyFlags & 0x142L) != 0) {
        SliderSettingsBindingKt.bindValue(this.sliderBackgroundHeight, widgetBgAdditionalHeight);
    }
    if ((dirtyFlags & 0x182L) != 0) {
        SliderSettingsBindingKt.bindValue(this.sliderBackgroundWidth, widgetBgAdditionalWidth);
    }
    if ((dirtyFlags & 0x112L) != 0) {
        SliderSettingsBindingKt.bindValue(this.sliderCornerRadius, widgetBgCornerRadius);
    }
    if ((dirtyFlags & 0x10aL) != 0) {
        SliderSettingsBindingKt.bindValue(this.sliderFontSize, widgetFontSize);
    }
    // Runs the included binding's pending work after this binding has set its image and title.
    executeBindingsOn(itemSettingsPicture);
  }
  // dirty flags: 0x1 picture binding, 0x2 widget, 0x4 layout style config,
  // 0x8 fontSize, 0x10 bgCornerRadius, 0x20 blurRadius, 0x40 bgAdditionalHeight,
  // 0x80 bgAdditionalWidth, 0x100 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
