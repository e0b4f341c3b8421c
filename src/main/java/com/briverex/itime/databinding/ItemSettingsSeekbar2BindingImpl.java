/*
 * Drives the item_settings_seekbar_2 layout from five values. Each setter, called directly or by
 * id through setVariable, stores its value, sets the shared dirty bit and schedules a rebind. On
 * the next pass executeBindings sets the icon, the title, a label showing the current value and
 * the seek bar's maximum. The label is blanked when a minimum is set and the value falls below it.
 * A null max leaves the seek bar's maximum as it was.
 */
package com.briverex.itime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.BR;
import com.briverex.itime.R;

public class ItemSettingsSeekbar2BindingImpl extends ItemSettingsSeekbar2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the seek bar has an id without a binding expression, so it is placed at slot 3 by
        // id.
        sViewsWithIds.put(R.id.seek_bar, 3);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemSettingsSeekbar2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the icon view, 2 the title view, 3 the seek bar and 4 the
        // value label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSettingsSeekbar2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.SeekBar) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.icon == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.min == variableId) {
            setMin((java.lang.Integer) variable);
        }
        else if (BR.max == variableId) {
            setMax((java.lang.Integer) variable);
        }
        else if (BR.value == variableId) {
            // The value must not be null here, because the Integer is unboxed to call
            // setValue(int) and a null throws NullPointerException.
            setValue((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIcon(@Nullable android.graphics.drawable.Drawable icon) {
        this.icon = icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setMin(@Nullable java.lang.Integer min) {
        this.min = min;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.min);
        super.requestRebind();
    }

    @Override
    public void setMax(@Nullable java.lang.Integer max) {
        this.max = max;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.max);
        super.requestRebind();
    }

    @Override
    public void setValue(int value) {
        this.value = value;
        synchronized(this) {
            // The bit is set even when the value has not changed, so every call leads to a full
            // binding pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.value);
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
            // Read and cleared together under the lock, so no setter call made in the meantime is
            // lost.
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable icon = this.icon;
        java.lang.String title = this.title;
        // Each value is read once into a local, so the whole pass works from one consistent set of
        // values.
        java.lang.Integer min = this.min;
        java.lang.Integer max = this.max;
        int value = this.value;
        if (dirtyFlags != 0) {
            // A null icon clears the image view.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
            // With min 5, a value of 3 shows no text and a value of 7 shows "7". With min null the
            // value is always shown, so the default 0 appears as "0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, min != null && value < min ? null : java.lang.String.valueOf(value));
            // A null max skips the call and leaves the seek bar's maximum unchanged. A non-null
            // max is unboxed here.
            if (max != null) this.seekBar.setMax(max);
        }
    }
    // dirty flag: 0x1 full rebind, 0x2 a variable or an observed value changed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
