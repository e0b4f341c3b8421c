/*
 * Concrete birthday-item binding that copies an observed Moment into the item's images, background
 * colour, date texts and name. setMoment registers the Moment in local slot 0 and raises bit 0x1.
 * Changes reported by the Moment arrive through onFieldChange and raise 0x1 for a whole-object
 * change or 0x2 for the name alone. executeBindings reads only what the dirty bits ask for, so a
 * name-only change refreshes just tvName while any other change redraws everything. An included
 * swipe-actions layout in slot 7 is wrapped in its own binding at construction time.
 */
package com.briverex.itime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.briverex.itime.BR;
import com.briverex.itime.R;
import com.briverex.itime.util.ext.MomentExtKt;

import com.briverex.itime.databinding.adapter.AvatarLoader;

public class ItemBirthdayBindingImpl extends ItemBirthdayBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 8 to 11 hold views found by id that take no data; mapBindings fills the other
        // slots without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_moment, 8);
        sViewsWithIds.put(R.id.iv_crown, 9);
        sViewsWithIds.put(R.id.tv_days, 10);
        sViewsWithIds.put(R.id.linear_info, 11);
    }
    // views
    @Nullable
    private final ItemMomentSwipeActionsBinding mboundView7;

    public ItemBirthdayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root swipe layout at 0, bound views at 1 to 6, the included layout at
        // 7 and the id-only views at 8 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemBirthdayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the Moment registered in slot 0.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.briverex.itime.ui.StateEasySwipeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.briverex.itime.ui.text.MomentTextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        this.imageView.setTag(null);
        this.sivCover.setTag(null);
        Object swipeActionsView = bindings[7];
        // The included layout's root is wrapped only when present; otherwise the field stays null.
        this.mboundView7 = swipeActionsView != null ? ItemMomentSwipeActionsBinding.bind((View) swipeActionsView) : null;
        this.containerLayout.setTag(null);
        this.swipeLayout.setTag(null);
        this.tvDate.setTag(null);
        this.tvDetail.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both masks used by executeBindings, 0x5 and 0x7, so a full
                // refresh redraws every bound view.
                mDirtyFlags = 0x4L;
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
        // Only id 45 is handled, through setMoment; any other id returns false.
        if (45 == variableId) {
            setMoment((com.briverex.itime.bean.Moment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoment(@Nullable com.briverex.itime.bean.Moment Moment) {
        // The Moment is registered in slot 0 before it is stored, replacing any earlier Moment's
        // listener, so its property changes come back through onFieldChange.
        updateRegistration(0, Moment);
        this.mMoment = Moment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.moment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMoment((com.briverex.itime.bean.Moment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMoment(com.briverex.itime.bean.Moment Moment, int fieldId) {
        // Field id 0 means the whole Moment reported a change and raises 0x1. Id 47 raises 0x2,
        // the bit listed for moment.name, so only the name is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 47) {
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
        com.briverex.itime.bean.Moment moment = mMoment;
        java.lang.String momentName = null;

        java.lang.String MomentGetAnniversaryTextMomentBooleanFalseBooleanFalse = null;
        int momentGetImagePrimaryColor = 0;
        java.lang.String MomentGetDateTextMomentBooleanFalseBooleanFalseBooleanFalseBooleanTrue = null;

        // Mask 0x7 covers every bit, so the name is read on any change; a null Moment leaves it
        // null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (moment != null) {
                    // read moment.name
                    momentName = moment.getName();
                }
            // These values depend on the whole Moment, so they are skipped when only 0x2 is set.
            // The extension functions are called even when moment is null.
            if((dirtyFlags & 0x5L) != 0) {
                // read MomentExtKt.getAnniversaryText(moment, false, false)
                MomentGetAnniversaryTextMomentBooleanFalseBooleanFalse = MomentExtKt.getAnniversaryText(moment, false, false);
                // read MomentExtKt.getDateText(moment, false, false, false, true)
                MomentGetDateTextMomentBooleanFalseBooleanFalseBooleanFalseBooleanTrue = MomentExtKt.getDateText(moment, false, false, false, true);
                // With a null Moment the colour stays 0, and the container background becomes a
                // ColorDrawable of 0.
                if (moment != null) {
                    // read moment.imagePrimaryColor
                    momentGetImagePrimaryColor = moment.getImagePrimaryColor();
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            AvatarLoader.bindMomentImage(this.imageView, moment);
            AvatarLoader.bindMomentCover(this.sivCover, moment);
            ViewBindingAdapter.setBackground(this.containerLayout, Converters.convertColorToDrawable(momentGetImagePrimaryColor));
            AvatarLoader.bindText(this.tvDate, MomentGetAnniversaryTextMomentBooleanFalseBooleanFalse);
            TextViewBindingAdapter.setText(this.tvDetail, MomentGetDateTextMomentBooleanFalseBooleanFalseBooleanFalseBooleanTrue);
        }
        // Example: field id 47 leaves the flags at 0x2. Because 0x2 & 0x5 is zero, the images and
        // dates are left alone, while 0x2 & 0x7 is non-zero, so tvName gets the new name.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.tvName, momentName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moment
        flag 1 (0x2L): moment.name
        flag 2 (0x4L): null
    flag mapping end*/
}
