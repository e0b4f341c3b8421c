/*
 * Concrete binding for item_media that turns its two inputs into view visibility. Either setter,
 * or a variable set by BR id, stores the value, raises 0x2 and asks for a rebind. executeBindings
 * then reads both fields and, for any non-zero flag word, shows the text view at slot 3 only when
 * noCover is TRUE and shows the close view only when the media is local.
 */
package com.briverex.itime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.BR;
import com.briverex.itime.R;

public class ItemMediaBindingImpl extends ItemMediaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_cover, 1);
        sViewsWithIds.put(R.id.progress, 2);
        // Slot 3 has no id here; that view is found by its binding tag and kept as mboundView3.
        sViewsWithIds.put(R.id.img_close, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, cover 1, progress 2, tagged text 3, close 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        // Kept private; only executeBindings changes it.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        if (BR.media == variableId) {
            // The cast throws ClassCastException if a caller passes another type for this id.
            setMedia((com.briverex.itime.api.result.Media) variable);
        }
        else if (BR.noCover == variableId) {
            setNoCover((java.lang.Boolean) variable);
        }
        else {
            // Unknown ids return false, telling the caller the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMedia(@Nullable com.briverex.itime.api.result.Media media) {
        // No listener is registered on the Media object, so changes inside it appear only on a
        // later rebind.
        this.media = media;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding itself before the rebind is scheduled.
        notifyPropertyChanged(BR.media);
        super.requestRebind();
    }

    @Override
    public void setNoCover(@Nullable java.lang.Boolean noCover) {
        // Same steps as setMedia: store, flag, notify, then request a rebind.
        this.noCover = noCover;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.noCover);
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
            mDirtyFlags = 0;
        }
        // Copied to locals so this pass works on one snapshot even if a setter runs meanwhile.
        com.briverex.itime.api.result.Media media = this.media;
        java.lang.Boolean noCover = this.noCover;
        // Any bit, 0x1 or 0x2, reapplies both visibilities together.
        if (dirtyFlags != 0) {
            // the "add your own" tile shows its add image and word where there is no cover; a local picture shows its close control
            this.mboundView3.setVisibility(Boolean.TRUE.equals(noCover) ? View.VISIBLE : View.GONE);
            // Example: a null media gives GONE, and a media whose isLocal() is true gives VISIBLE.
            // A noCover of null or FALSE hides the text view above.
            this.imgClose.setVisibility(media != null && media.isLocal() ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag: 0x1 full rebind, 0x2 a variable or an observed value changed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
