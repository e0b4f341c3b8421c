/*
 * Binds item_welcome_card: the button goes to the base class, while the text view in slot 1 is
 * kept privately and receives the welcome_to_use_subtitle string on a full rebind. The constructor
 * maps three slots, clears their tags, registers on the root and calls invalidateAll, which sets
 * the full-rebind bit that executeBindings tests. No variable is accepted, and onFieldChange sets
 * only 0x2, so only invalidateAll can cause another text write.
 */
package com.briverex.itime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.BR;
import com.briverex.itime.R;


public class ItemWelcomeCardBindingImpl extends ItemWelcomeCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemWelcomeCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root, the text view in slot 1 and the button in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemWelcomeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to the button; the text view stays in this class because the base class
        // has no field for it.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // The text view needs a field here so executeBindings can set its string.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.btnStart.setTag(null);
        setRootTag(root);
        // This sets the 0x1 bit, which is what makes the first pass write the subtitle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 replaces the all-ones starting value and makes sure the subtitle
                // branch runs on the next pass.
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
        // Always false, since no variable id is handled.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of an observed value (fieldId 0 is the whole value) schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                // Sets only 0x2, so this alone never rewrites the subtitle.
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
            // Reset inside the lock so a bit set during the pass waits for the next one.
            mDirtyFlags = 0;
        }
        // The message never changes, so it is set only on a full rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            // Example: after invalidateAll the flags are 0x1, 0x1 & 0x1 is nonzero and the text is
            // set; with flags 0x2 only, 0x2 & 0x1 is zero and the view keeps its text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, getRoot().getResources().getString(R.string.welcome_to_use_subtitle));
        }
    }
    // dirty flag: 0x1 full rebind, 0x2 a variable or an observed value changed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
