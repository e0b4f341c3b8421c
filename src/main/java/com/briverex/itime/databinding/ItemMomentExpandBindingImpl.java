/*
 * Binds a Moment to the expanded item layout: it finds the views by tag and by id, watches the
 * Moment for property changes, and on each pass copies its texts and icons into the views.
 * setMoment and onMomentChanged only set bits in mDirtyFlags. executeBindings later takes and
 * clears those bits under the lock and refreshes just the views they cover, so a note change
 * rewrites tvNote alone while a new Moment or invalidateAll rewrites everything. tvProgressText
 * shows a date range for a TIME_PROGRESS Moment and a formatted date for any other type.
 */
package com.briverex.itime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briverex.itime.BR;
import com.briverex.itime.R;
import com.briverex.itime.api.result.enums.MomentType;
import com.briverex.itime.bean.Moment;
import com.briverex.itime.ui.StateEasySwipeLayout;
import com.briverex.itime.ui.text.CountdownView;
import com.briverex.itime.util.ext.MomentExtKt;

import com.briverex.itime.databinding.adapter.AvatarLoader;

public class ItemMomentExpandBindingImpl extends ItemMomentExpandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot in the bindings array. Slots 0–7 and 12 are the views located by tag, and
        // these id-only views take 8–11. The constructor's casts must read the same slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_moment, 8);
        sViewsWithIds.put(R.id.iv_share, 9);
        sViewsWithIds.put(R.id.iv_collapse, 10);
        sViewsWithIds.put(R.id.linear_name, 11);
    }
    /**
     * Holds the binding for the included view in slot 7, or null when mapBindings left that slot
     * empty.
     */
    @Nullable
    private final ItemMomentSwipeActionsBinding swipeActions;
    // the name inside linear_name, as the collapsed row shows it
    @NonNull
    private final TextView mboundView12;
    // bit 0: moment, bit 1: moment.note, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public ItemMomentExpandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, one more than the highest index (12, the name). It must grow with
        // any new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemMomentExpandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells ViewDataBinding there is one observed field, slot 0, which setMoment
        // registers to the Moment. Each cast must match what mapBindings placed in that slot, and
        // the root swipe layout is slot 0.
        super(bindingComponent, root, 1
            , (CardView) bindings[8]
            , (CountdownView) bindings[6]
            , (ImageView) bindings[10]
            , (ImageView) bindings[1]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[11]
            , (StateEasySwipeLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        // Views located by tag get their tag cleared once mapped; the id-only views in slots 8–11
        // are left as they are.
        this.countdownView.setTag(null);
        this.ivSideIcon.setTag(null);
        this.swipeActions = bindings[7] != null ? ItemMomentSwipeActionsBinding.bind((View) bindings[7]) : null;
        this.swipeLayout.setTag(null);
        this.tvTime.setTag(null);
        this.tvProgressText.setTag(null);
        this.tvDate.setTag(null);
        this.tvNote.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        setRootTag(root);
        // Marks a full pass, so the first executeBindings refreshes every view even before any
        // setMoment.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the -1 start value: bit 2 lies in
                // both masks executeBindings tests, 0x5 and 0x7, so it alone reruns every branch.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 45 is accepted; any other id returns false and changes nothing.
        if (45 == variableId) {
            setMoment((Moment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMoment(@Nullable Moment Moment) {
        // Moves observer slot 0 from the previous Moment to this one, so later property changes on
        // it reach onFieldChange; a null Moment only drops the old observer.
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
                // localFieldId 0 is the slot registered in setMoment, and a true result makes the
                // library schedule a rebind.
                return onMomentChanged((Moment) object, fieldId);
        }
        return false;
    }
    private boolean onMomentChanged(Moment Moment, int fieldId) {
        // 0: all properties, 48: note
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Any other property id sets no bit and returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a change that arrives during this pass
            // sets new bits and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String momentNote = null;
        boolean momentTypeEqualsTIMEPROGRESST = false;
        java.lang.String momentDate = null;
        Moment moment = mMoment;
        java.lang.String momentAnniversaryText = null;
        MomentType momentType = null;
        java.lang.String momentDateRangeText = null;

        // Worked case: a note change leaves only 0x2. Since 0x2 & 0x7 is nonzero while 0x2 & 0x5
        // is zero, only the note is read and only tvNote is rebound.
        if ((dirtyFlags & 0x7L) != 0) {

                if (moment != null) {
                    // read moment.note
                    momentNote = moment.getNote();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                if (moment != null) {
                    // read moment.type
                    momentType = moment.getType();
                }


                // read MomentExt.getAnniversaryText(moment, true, false)
                momentAnniversaryText = MomentExtKt.getAnniversaryText(moment, true, false);


                // read moment.type == MomentType.TIME_PROGRESS
                momentTypeEqualsTIMEPROGRESST = (momentType) == (MomentType.TIME_PROGRESS);
            // Bits 0x8 and 0x10 live only in this local copy; they pick which of the two date
            // helpers runs, so just one is called per pass.
            if((dirtyFlags & 0x5L) != 0) {
                if(momentTypeEqualsTIMEPROGRESST) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // read MomentExt.getDateRangeText(moment)
                momentDateRangeText = MomentExtKt.getDateRangeText(moment);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // read MomentExt.getDateText(moment, true, false, false, true)
                momentDate = MomentExtKt.getDateText(moment, true, false, false, true);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // Example: for a TIME_PROGRESS Moment, 0x10 was set, so momentDate is still null
                // here and takes the range text; for other types it keeps the getDateText result.
                momentDate = momentTypeEqualsTIMEPROGRESST ? momentDateRangeText : momentDate;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null Moment still reaches these adapters, and the name view then gets null text.
            AvatarLoader.bindCountdown(this.countdownView, moment);
            AvatarLoader.bindSideIcon(this.ivSideIcon, moment);
            AvatarLoader.bindText(this.tvTime, momentAnniversaryText);
            TextViewBindingAdapter.setText(this.tvProgressText, momentDate);
            AvatarLoader.bindDate(this.tvDate, moment);
            TextViewBindingAdapter.setText(this.mboundView12, moment != null ? moment.getName() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            AvatarLoader.bindText(this.tvNote, momentNote);
        }
    }
}
