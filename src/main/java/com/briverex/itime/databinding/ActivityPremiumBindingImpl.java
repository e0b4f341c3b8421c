/*
 * Binds the premium screen's view tree to one variable, a nullable Boolean that shows or hides the
 * contact-service text. Construction maps the inflated views into an indexed array, hands them to
 * the superclass fields, clears the tags on views found by tag and schedules a first full bind
 * through invalidateAll. Setters and observed-value changes set bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings later takes and clears those bits in one
 * locked step, then applies the visibility.
 */
package com.briverex.itime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.BR;
import com.briverex.itime.R;

public class ActivityPremiumBindingImpl extends ActivityPremiumBinding {

    /**
     * The layout pulls in no included bindings, so this is set to null in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to slots in the bindings array for views reached by ID rather than by tag. For
     * example, R.id.tv_info lands in slot 3, which the private constructor casts to a TextView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_avatar, 2);
        sViewsWithIds.put(R.id.tv_info, 3);
        sViewsWithIds.put(R.id.player_view, 4);
        sViewsWithIds.put(R.id.layout_calendar, 13);
        sViewsWithIds.put(R.id.layout_overlap_window, 14);
        sViewsWithIds.put(R.id.layout_lock_screen, 15);
        sViewsWithIds.put(R.id.layout_ics, 16);
        sViewsWithIds.put(R.id.btn_upgrade, 18);
    }
    // views

    public ActivityPremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 21 slots: slot 0 for the root and slots 1
        // to 20 for the views the private constructor casts in order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityPremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of locally observed fields the superclass keeps a table for.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        ((View) bindings[0]).setTag(null);
        // Clears the binding tags that were used to find these views during mapping.
        this.imgBack.setTag(null);
        this.imgFeature1.setTag(null);
        this.imgFeature2.setTag(null);
        this.imgFeature3.setTag(null);
        this.imgFeature4.setTag(null);
        this.imgFeature5.setTag(null);
        this.imgFeature6.setTag(null);
        this.imgFeature7.setTag(null);
        this.imgFeature8.setTag(null);
        this.rvPlans.setTag(null);
        this.tvAgreement.setTag(null);
        this.tvContactService.setTag(null);
        // Links root to this binding so that a later bind on the same view can find it.
        setRootTag(root);
        // Runs last so the first bind sees every field already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with the full-rebind bit, including the all-ones
                // start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a set or a change that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the showContactService id is accepted. Any other id returns false so the caller can
        // tell it was not handled.
        if (BR.showContactService == variableId) {
            setShowContactService((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowContactService(@Nullable java.lang.Boolean showContactService) {
        // The field is written before the dirty bit is set, so the bind that follows reads the new
        // value.
        this.showContactService = showContactService;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showContactService);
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
            // Takes and clears the flags in one locked step. A setter that runs during binding
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showContactService = this.showContactService;
        if (dirtyFlags != 0) {
            // safeUnbox turns null into false, so a null variable gives GONE. True gives VISIBLE
            // and false gives GONE.
            this.tvContactService.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(showContactService) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag: 0x1 full rebind, 0x2 a variable or an observed value changed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
