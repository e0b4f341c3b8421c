/*
 * Binds a Moment to the compact progress card and splits each refresh by what changed: the name,
 * the note, or the whole Moment. It observes the Moment through field slot 0. setMoment and the
 * property callbacks only set bits in mDirtyFlags, and executeBindings later clears those bits and
 * rewrites only the views they cover. The icon, progress bar and time line follow the Moment's
 * type, with a date range for TIME_PROGRESS and a formatted date for other types.
 */
package com.briverex.itime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rtugeek.percentprogressbar.CircularPercentProgressBar;
import com.briverex.itime.BR;
import com.briverex.itime.R;
import com.briverex.itime.api.result.enums.MomentType;
import com.briverex.itime.bean.Moment;
import com.briverex.itime.ui.StateEasySwipeLayout;
import com.briverex.itime.util.ext.MomentExtKt;

import com.briverex.itime.databinding.adapter.AvatarLoader;

public class ItemMomentProgressBindingImpl extends ItemMomentProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding tag are found by these ids and placed in slots 7–9. Slots 0–6 come
        // from tags, which is why mapBindings is asked for 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_moment, 7);
        sViewsWithIds.put(R.id.project_item_rlx, 8);
        sViewsWithIds.put(R.id.group_text, 9);
    }
    /**
     * Binding for the included view in slot 6, or null when that slot is empty.
     */
    @Nullable
    private final ItemMomentSwipeActionsBinding swipeActions;
    // bit 0: moment, bit 1: moment.name, bit 2: moment.note, bit 3: full rebind
    private long mDirtyFlags = -1L;

    public ItemMomentProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemMomentProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, slot 0, that setMoment ties to the Moment. Each cast
        // must read the slot mapBindings filled, with the root swipe layout at 0.
        super(bindingComponent, root, 1
            , (CardView) bindings[7]
            , (Group) bindings[9]
            , (ImageView) bindings[1]
            , (CircularPercentProgressBar) bindings[5]
            , (ConstraintLayout) bindings[8]
            , (StateEasySwipeLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        // Tagged views lose their tag once mapped; the id-only card, layout and Group keep theirs.
        this.ivIcon.setTag(null);
        this.swipeActions = bindings[6] != null ? ItemMomentSwipeActionsBinding.bind((View) bindings[6]) : null;
        this.swipeLayout.setTag(null);
        this.progressBar.setTag(null);
        this.tvTime.setTag(null);
        this.tvName.setTag(null);
        this.tvNote.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in all three masks executeBindings tests, 0xd, 0xb and 0x9, so
                // setting it alone reruns every branch.
                mDirtyFlags = 0x8L;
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
        // Any id other than 45 returns false and leaves the binding as it was.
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
        // Shifts observer slot 0 to the new Moment so its name and note changes arrive in
        // onMomentChanged; null just removes the old observer.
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
                return onMomentChanged((Moment) object, fieldId);
        }
        return false;
    }
    private boolean onMomentChanged(Moment Moment, int fieldId) {
        // 0: all properties, 47: name, 48: note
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
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other property ids set no bit and return false, so they trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock lets a change during this pass
            // queue a fresh one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String momentDate = null;
        java.lang.String momentNote = null;
        Moment moment = mMoment;
        MomentType momentType = null;
        boolean momentTypeEqualsTIMEPROGRESS = false;
        java.lang.String momentDateRangeText = null;
        java.lang.String momentName = null;

        // Worked case: a name change leaves only 0x2. Since 0x2 & 0xb is nonzero but 0x2 & 0xd and
        // 0x2 & 0x9 are zero, only tvName is read and rebound.
        if ((dirtyFlags & 0xdL) != 0) {

                if (moment != null) {
                    // read moment.note
                    momentNote = moment.getNote();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

                if (moment != null) {
                    // read moment.name
                    momentName = moment.getName();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

                if (moment != null) {
                    // read moment.type
                    momentType = moment.getType();
                }

                // A null Moment or null type leaves the flag false, so it takes the getDateText
                // branch below.
                if (momentType != null) {
                    // read moment.type == MomentType.TIME_PROGRESS
                    momentTypeEqualsTIMEPROGRESS = (momentType) == (MomentType.TIME_PROGRESS);
                }
            // 0x10 and 0x20 exist only in this local copy and make sure just one of the two date
            // helpers runs.
            if((dirtyFlags & 0x9L) != 0) {
                if(momentTypeEqualsTIMEPROGRESS) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // read MomentExt.getDateText(moment, true, false, true, true)
                momentDate = MomentExtKt.getDateText(moment, true, false, true, true);
        }
        if ((dirtyFlags & 0x20L) != 0) {

                // read MomentExt.getDateRangeText(moment)
                momentDateRangeText = MomentExtKt.getDateRangeText(moment);
        }
        // Example: a TIME_PROGRESS Moment set 0x20, so momentDate is still null and takes the
        // range text; any other type keeps the getDateText result.
        if ((dirtyFlags & 0x9L) != 0) {

                // read moment.type == MomentType.TIME_PROGRESS ? MomentExt.getDateRangeText(moment) : MomentExt.getDateText(moment, true, false, true, true)
                momentDate = momentTypeEqualsTIMEPROGRESS ? momentDateRangeText : momentDate;
        }
        if ((dirtyFlags & 0x9L) != 0) {

            AvatarLoader.bindIcon(this.ivIcon, moment);
            // bindTimeProgress gets only whether the type is TIME_PROGRESS, not the Moment itself.
            AvatarLoader.bindTimeProgress(this.progressBar, momentTypeEqualsTIMEPROGRESS);
            TextViewBindingAdapter.setText(this.tvTime, momentDate);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.tvName, momentName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            AvatarLoader.bindText(this.tvNote, momentNote);
        }
    }
}
