/*
 * Binds layout_focus_data_card so that the text views in slots 1, 2 and 3 show statsTitle,
 * statsData and statsUnit. Each of the three setters, called directly or through setVariable with
 * the matching BR id, stores its string, sets the 0x2 bit, notifies observers of that property and
 * requests a rebind. executeBindings copies and clears the flags under a lock, then writes all
 * three strings whenever any bit was set. The constructor maps four slots, clears their tags and
 * calls invalidateAll to force the first pass.
 */
package com.briverex.itime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.BR;
import com.briverex.itime.R;

public class LayoutFocusDataCardBindingImpl extends LayoutFocusDataCardBinding {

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
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public LayoutFocusDataCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, then the title, data and unit views in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutFocusDataCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class is given one local observable field and no views.
        super(bindingComponent, root, 1
            );
        ((View) bindings[0]).setTag(null);
        // Slot order decides which string lands where: slot 1 gets the title, slot 2 the data and
        // slot 3 the unit.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The first pass writes whatever the fields hold, which is null for any setter not yet
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all bits with 0x1; executeBindings tests only for a nonzero value, so
                // this is enough for a full write.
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
        // Ids are checked in turn; a value of the wrong type under a matching id fails the String
        // cast.
        if (BR.statsTitle == variableId) {
            setStatsTitle((java.lang.String) variable);
        }
        else if (BR.statsData == variableId) {
            setStatsData((java.lang.String) variable);
        }
        else if (BR.statsUnit == variableId) {
            setStatsUnit((java.lang.String) variable);
        }
        else {
            // Unknown ids leave every field unchanged and return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatsTitle(@Nullable java.lang.String statsTitle) {
        // Written before the flag is set, so the pass requested below reads the new text.
        this.statsTitle = statsTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Only BR.statsTitle observers are notified here; each setter announces just its own
        // property.
        notifyPropertyChanged(BR.statsTitle);
        super.requestRebind();
    }

    @Override
    public void setStatsData(@Nullable java.lang.String statsData) {
        // Same pattern as setStatsTitle: store, flag 0x2, notify BR.statsData, request a rebind.
        this.statsData = statsData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statsData);
        super.requestRebind();
    }

    @Override
    public void setStatsUnit(@Nullable java.lang.String statsUnit) {
        // Same pattern: store, flag 0x2, notify BR.statsUnit, request a rebind.
        this.statsUnit = statsUnit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statsUnit);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of an observed value (fieldId 0 is the whole value) schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                // Sets the same 0x2 bit as the setters, which leads to all three views being
                // rewritten.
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
            // Reset inside the lock, so a setter that runs during this pass sets a bit the next
            // pass will see.
            mDirtyFlags = 0;
        }
        // The locals take one read of each field, so every setText call uses a single consistent
        // value.
        java.lang.String statsTitle = this.statsTitle;
        java.lang.String statsData = this.statsData;
        java.lang.String statsUnit = this.statsUnit;
        // The write is not tied to a single property: a change to statsUnit alone (flags 0x2)
        // still rewrites the title and data with their current values.
        if (dirtyFlags != 0) {
            // Example: if statsTitle "Focus", statsData "25" and statsUnit "min" are all set
            // before the pass, the flags are just 0x2 and one pass writes all three views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, statsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, statsData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, statsUnit);
        }
    }
    // dirty flag: 0x1 full rebind, 0x2 a variable or an observed value changed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
