/*
 * Concrete binding for item_settings_default that marks each changed input with a bit in
 * mDirtyFlags: 0x1 for the subtitle, 0x2 for the title and 0x4 for the icon. invalidateAll sets
 * 0x8, and all three view masks include it. executeBindings takes and clears the mask under the
 * instance lock. It then passes the subtitle to AvatarLoader.bindText and sets the icon and title
 * through the library's ImageView and TextView adapters, each only when its mask matches.
 */
package com.briverex.itime.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.BR;
import com.briverex.itime.databinding.adapter.AvatarLoader;

public class ItemSettingsDefaultBindingImpl extends ItemSettingsDefaultBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * With no id map, mapBindings finds all four views by their binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ItemSettingsDefaultBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemSettingsDefaultBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots are 3 for the subtitle, 1 for the icon, 0 for the root layout and 2 for the title.
    // Slot 0 is the root, so rootLayout and the binding root are the same view.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the binding tags on all four views once they have been mapped.
    this.subtitleView.setTag(null);
    this.iconView.setTag(null);
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // Sets the invalidate bit so the first pass writes all three views, even when their values are
    // still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Subtitle and title are matched by the literal ids 20 and 69 and the icon by BR.icon. Any
    // other id returns false and changes nothing.
    if (20 == variableId) {
      setSubtitle((String) variable);
    }
    else if (69 == variableId) {
      setTitle((String) variable);
    }
    else if (com.briverex.itime.BR.icon == variableId) {
      setIcon((Drawable) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSubtitle(@Nullable String Subtitle) {
    this.mSubtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.subtitle);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }
  @Override
  public void setIcon(@Nullable Drawable Icon) {
    this.mIcon = Icon;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(com.briverex.itime.BR.icon);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so a field change never triggers a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the mask together keeps any bit that a setter sets during this pass
      // for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String subtitle = mSubtitle;
    java.lang.String title = mTitle;
    android.graphics.drawable.Drawable icon = mIcon;
    // Example: after only setIcon the mask is 0x4. Then 0x4 & 0x9 is 0, 0x4 & 0xc is 4 and 0x4 &
    // 0xa is 0, so only the icon view is updated.
    if ((dirtyFlags & 0x9L) != 0) {
      AvatarLoader.bindText(this.subtitleView, subtitle);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
    }
  }
  /* flag mapping
      flag 0 (0x1L): subtitle
      flag 1 (0x2L): title
      flag 2 (0x4L): icon
      flag 3 (0x8L): null
    flag mapping end*/
}
