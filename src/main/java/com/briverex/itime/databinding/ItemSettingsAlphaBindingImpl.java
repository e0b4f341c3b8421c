/*
 * Concrete binding for item_settings_alpha that records pending changes as bits in mDirtyFlags and
 * applies them on the next rebind. Each setter stores its value, sets its bit (0x1 for the title,
 * 0x2 for the drawable) and requests a rebind. invalidateAll sets 0x4, and that bit falls inside
 * both update masks. executeBindings takes the mask and clears it, then refreshes only the views
 * whose masks it hits. Every read and write of the mask is synchronized on the instance.
 */
package com.briverex.itime.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.BR;
import com.briverex.itime.R;

public class ItemSettingsAlphaBindingImpl extends ItemSettingsAlphaBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The seek bar is found by this id and put in slot 3 of the four-slot bindings array;
    // mapBindings fills the other slots from views it finds by tag.
    sViewsWithIds.put(R.id.alphaSeekBar, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ItemSettingsAlphaBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemSettingsAlphaBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order is 0 for the root ConstraintLayout, 1 for the image, 2 for the title and 3
    // for the seek bar. The 0 passed is the local field count, because no observable fields are
    // bound.
    super(bindingComponent, root, 0
        , (com.rtugeek.android.colorseekbar.AlphaSeekBar) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tags that mapBindings used to find these views, so the tag property is free again
    // once the views are mapped.
    this.imageView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // Sets the invalidate bit so the first pass writes both the image and the title, even when
    // neither setter has run and both values are still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A nonzero mask means executeBindings still has views to update.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // An unknown id changes nothing and returns false, which tells the caller that this layout
    // does not declare that variable.
    if (69 == variableId) {
      setTitle((String) variable);
    }
    else if (30 == variableId) {
      setDrawable((Drawable) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }
  @Override
  public void setDrawable(@Nullable Drawable Drawable) {
    this.mDrawable = Drawable;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.drawable);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never marks anything dirty here.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is read and cleared in one locked step. A setter that runs while the views are
      // being updated sets its bit again for the next pass, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    android.graphics.drawable.Drawable drawable = mDrawable;
    // Example: after only setTitle the mask is 0x1. Then 0x1 & 0x6 is 0, so the image is skipped,
    // and 0x1 & 0x5 is 1, so the title text is set.
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, drawable);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
    }
  }
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): drawable
      flag 2 (0x4L): null
    flag mapping end*/
}
