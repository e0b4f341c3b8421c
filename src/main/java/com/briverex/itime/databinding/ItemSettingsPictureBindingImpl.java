/*
 * Binds a settings picture item to its layout. Each of the five variables (title, subtitle, image,
 * selected, swatch) can be set through its own setter or by id through setVariable. Each setter
 * stores the value, sets the shared dirty bit and schedules a rebind. The constructor finds the
 * twelve child views and passes them to the base class in slot order. On the next pass
 * executeBindings writes the title into the label and the image into the preview, and turns the
 * selected state into the badge's visibility.
 */
package com.briverex.itime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.BR;
import com.briverex.itime.R;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import com.google.android.material.imageview.ShapeableImageView;
import com.briverex.itime.bean.ImageSwatch;

public class ItemSettingsPictureBindingImpl extends ItemSettingsPictureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all twelve child views are found through the layout's binding tags
        // rather than by id.
        sViewsWithIds = null;
    }
    // views

    public ItemSettingsPictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 is the root and 1 to 12 are the child views, given to the base
        // constructor in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemSettingsPictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ShapeableImageView) bindings[5]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            , (View) bindings[9]
            , (View) bindings[10]
            , (View) bindings[11]
            , (TextView) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        // Clears the binding tag on each mapped view, now that the references are held in fields.
        this.previewImage.setTag(null);
        this.badgeImage.setTag(null);
        this.cornerImage.setTag(null);
        this.shadowImage.setTag(null);
        this.pictureView.setTag(null);
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        this.imgPreview.setTag(null);
        this.colorOptionA.setTag(null);
        this.colorOptionB.setTag(null);
        this.colorOptionC.setTag(null);
        this.pickButton.setTag(null);
        setRootTag(root);
        // Leaves a full rebind pending so the first pass applies whatever variables have been set
        // by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Returns false for an id this layout does not declare, so the caller can tell the value was
     * not taken. A value of the wrong type for a known id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.image == variableId) {
            setImage((Drawable) variable);
        }
        else if (BR.selected == variableId) {
            // A null selected is accepted here and is later unboxed as false.
            setSelected((Boolean) variable);
        }
        else if (BR.swatch == variableId) {
            setSwatch((ImageSwatch) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            // Every setter uses the same bit, so any single change refreshes all bound views, not
            // only the one it feeds.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    public void setImage(@Nullable Drawable image) {
        this.mImage = image;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public void setSwatch(@Nullable ImageSwatch swatch) {
        this.mSwatch = swatch;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.swatch);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of an observed value (fieldId 0 is the whole value) schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset under the lock, so a change made after this point sets
            // a bit again and triggers another pass.
            mDirtyFlags = 0;
        }
        String title = this.mTitle;
        String subtitle = this.mSubtitle;
        Drawable image = this.mImage;
        Boolean selected = this.mSelected;
        ImageSwatch swatch = this.mSwatch;
        if (dirtyFlags != 0) {
            // A null title gives an empty label, and a null image clears the preview.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, title);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.previewImage, image);
            // safeUnbox turns a null Boolean into false, so the badge is GONE unless selected is
            // exactly true. GONE also takes the badge out of layout, unlike INVISIBLE.
            this.badgeImage.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(selected) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag: 0x1 full rebind, 0x2 a variable or an observed value changed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
