/*
 * Exposes the settings screen's views through the fields of FragmentSettingsBinding and keeps the
 * dirty-flag state that ViewDataBinding drives. The static id table tells mapBindings which array
 * slot each id-tagged view lands in. The private constructor casts every slot to the field type
 * the base class expects, clears view tags and requests a first rebind. Every read and write of
 * mDirtyFlags holds the instance lock, so invalidateAll, onFieldChange, hasPendingBindings and
 * executeBindings can run on different threads without losing bits.
 */
package com.briverex.itime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.BR;
import com.briverex.itime.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    /**
     * Stays null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the array mapBindings returns. For example,
     * R.id.switch_overlap goes to slot 9, which the constructor casts to SwitchCompat. Slots 0, 2
     * and 18 are not listed; they are filled from the views' binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_premium, 1);
        sViewsWithIds.put(R.id.ll_widgets, 3);
        sViewsWithIds.put(R.id.ll_lock_screen, 4);
        sViewsWithIds.put(R.id.img_lock_screen, 5);
        sViewsWithIds.put(R.id.switch_lock_screen, 6);
        sViewsWithIds.put(R.id.linear_overlap, 7);
        sViewsWithIds.put(R.id.img_overlap, 8);
        sViewsWithIds.put(R.id.switch_overlap, 9);
        sViewsWithIds.put(R.id.ll_ics, 10);
        sViewsWithIds.put(R.id.ll_numerals_typeface, 11);
        sViewsWithIds.put(R.id.ll_preferences, 12);
        sViewsWithIds.put(R.id.ll_help_feedback, 13);
        sViewsWithIds.put(R.id.divider_feedback, 14);
        sViewsWithIds.put(R.id.ll_share_app, 15);
        sViewsWithIds.put(R.id.ll_rate_app, 16);
        sViewsWithIds.put(R.id.ll_privacy, 17);
    }
    // views

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 19 slots, one more than the highest slot used (18). A view given a
        // higher slot needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order. The value 1 reserves one
        // observable field slot.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        ((View) bindings[0]).setTag(null);
        this.textViewPremiumStatus.setTag(null);
        this.textviewVersion.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first scheduled rebind never sees an unset
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier 0x2 bit is absorbed into one full
                // rebind.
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
     * The layout has no variables, so false is returned for any variableId, telling the caller
     * nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    /**
     * Any other fieldId returns false and leaves the flags as they are, so no rebind follows.
     */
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

    /**
     * Takes and clears the flags in one locked step. A change that arrives while this runs sets
     * fresh bits and shows up as pending again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x1 full rebind, 0x2 a variable or an observed value changed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
