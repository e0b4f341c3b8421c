/*
 * Implements the activity_add binding by keeping a bitmask of which Moment properties have changed
 * and refreshing only the views that depend on them. setMoment and field-change callbacks from the
 * registered Moment set bits and request a rebind; executeBindings later snapshots and clears the
 * mask, calls just the needed getters and writes the results into the title, note, period text and
 * background image. Edits in the title and note fields flow back into the Moment through two
 * inverse listeners attached during the first full binding. Changes to the mask are guarded by
 * synchronized blocks on this binding.
 */
package com.briverex.itime.databinding;

import app.constants.WidgetConstants;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.briverex.itime.BR;
import com.briverex.itime.R;
import com.briverex.itime.bean.Moment;

public class ActivityAddBindingImpl extends ActivityAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view ID to its slot in the array that mapBindings fills; slot 0 is the root, and
     * slots 1 to 4 have no entry here and are the four views executeBindings writes to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bit 1 marks a replaced Moment, bits 2, 4, 8 and 16 each mark one Moment property, and bit 32
     * is included in every mask executeBindings tests. The initial -1 sets all bits, but the
     * constructor's invalidateAll overwrites it with 32.
     */
    private long dirtyFlags = -1L;

    /**
     * Copies the title field's text back into the current Moment whenever the user edits it; does
     * nothing while no Moment is set.
     */
    private InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String n2 = TextViewBindingAdapter.getTextString(etTitle);
            Moment moment = mMoment;
            if (moment != null) {
                moment.setName(n2);
            }
        }
    };

    /**
     * Same write-back as nameListener, from the note field into the Moment's note.
     */
    private InverseBindingListener noteListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String n2 = TextViewBindingAdapter.getTextString(note);
            Moment moment = mMoment;
            if (moment != null) {
                moment.setNote(n2);
            }
        }
    };

    static {
        // No included layouts, so mapBindings has only plain views to place.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 5);
        sViewsWithIds.put(R.id.btn_save, 6);
        sViewsWithIds.put(R.id.linearLayout6, 7);
        sViewsWithIds.put(R.id.mNestedScrollView, 8);
        sViewsWithIds.put(R.id.layout_start_time, 9);
        sViewsWithIds.put(R.id.imageView3, 10);
        sViewsWithIds.put(R.id.tv_start_time, 11);
        sViewsWithIds.put(R.id.textView3, 12);
        sViewsWithIds.put(R.id.rlt_date, 13);
        sViewsWithIds.put(R.id.mIconDate, 14);
        sViewsWithIds.put(R.id.tv_label_date, 15);
        sViewsWithIds.put(R.id.mTvDateTime, 16);
        sViewsWithIds.put(R.id.mRippleImage, 17);
        sViewsWithIds.put(R.id.mIconImage, 18);
        sViewsWithIds.put(R.id.rlt_period, 19);
        sViewsWithIds.put(R.id.mIconPeriod, 20);
        sViewsWithIds.put(R.id.rlt_add_tag, 21);
        sViewsWithIds.put(R.id.icon_add_tag, 22);
        sViewsWithIds.put(R.id.tv_tags, 23);
        sViewsWithIds.put(R.id.layout_alert, 24);
        sViewsWithIds.put(R.id.icon_alarm, 25);
        sViewsWithIds.put(R.id.textView2, 26);
        sViewsWithIds.put(R.id.tv_alert_desc, 27);
        sViewsWithIds.put(R.id.rlt_auto_delete, 28);
        sViewsWithIds.put(R.id.img_auto_delete, 29);
        sViewsWithIds.put(R.id.tv_expiry_action, 30);
        sViewsWithIds.put(R.id.rlt_push_to_widget, 31);
        sViewsWithIds.put(R.id.icon_widget, 32);
        sViewsWithIds.put(R.id.switch_push_to_widget, 33);
        sViewsWithIds.put(R.id.adContainer, 34);
    }

    public ActivityAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the slot count, the root at 0 plus slots 1 to 34; the filled array is unpacked by
        // the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private ActivityAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] idToBindingMap) {
        // Each cast takes the view from its slot in superclass constructor order, so slot 1
        // becomes viewBackground and slots 2, 3 and 4 become etTitle, note and tvPeriod;
        // localFieldCount 1 reserves the one observable slot setMoment uses.
        super(bindingComponent, root, 1, (FrameLayout) idToBindingMap[34], (ImageView) idToBindingMap[5], (ImageView) idToBindingMap[6], (ImageView) idToBindingMap[22], (ImageView) idToBindingMap[25], (ImageView) idToBindingMap[32], (ImageView) idToBindingMap[10], (ImageView) idToBindingMap[29], (ImageView) idToBindingMap[1], (ConstraintLayout) idToBindingMap[24], (ConstraintLayout) idToBindingMap[9], (LinearLayout) idToBindingMap[7], (ImageView) idToBindingMap[14], (ImageView) idToBindingMap[18], (ImageView) idToBindingMap[20], (NestedScrollView) idToBindingMap[8], (RelativeLayout) idToBindingMap[17], (TextView) idToBindingMap[16], (EditText) idToBindingMap[2], (EditText) idToBindingMap[3], (TextView) idToBindingMap[4], (RelativeLayout) idToBindingMap[21], (RelativeLayout) idToBindingMap[28], (ConstraintLayout) idToBindingMap[13], (RelativeLayout) idToBindingMap[19], (RelativeLayout) idToBindingMap[31], (SwitchMaterial) idToBindingMap[33], (TextView) idToBindingMap[26], (TextView) idToBindingMap[12], (TextView) idToBindingMap[27], (TextView) idToBindingMap[30], (TextView) idToBindingMap[15], (TextView) idToBindingMap[11], (TextView) idToBindingMap[23]);
        this.viewBackground.setTag(null);
        this.etTitle.setTag(null);
        this.note.setTag(null);
        this.tvPeriod.setTag(null);
        this.rootLayout = (ConstraintLayout) idToBindingMap[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Schedules the first executeBindings, which attaches the text watchers and fills every
        // bound view.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough: bit 32 is part of every mask tested in
            // executeBindings (35, 37, 41, 49 and 63 all include it), so every bound view is
            // refreshed.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only one variable id is accepted; any other id leaves the binding unchanged and returns
        // false, telling the caller it was not handled.
        if (45 == variableId) {
            setMoment((Moment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMoment(@Nullable Moment Moment) {
        // Registers a listener in observable slot 0 so later property changes on this Moment
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Moment);
        this.mMoment = Moment;
        synchronized (this) {
            // Bit 1 appears in every per-view mask, so replacing the Moment refreshes title, note,
            // period and image together.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.moment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // setMoment registers only slot 0, so any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return this.checkMomentField((Moment) object, fieldId);
            default:
                return false;
        }
    }

    private boolean checkMomentField(Moment object, int fieldId) {
        // Maps each reported field id to one dirty bit: 0 to bit 1, 32 to 2, 47 to 4, 48 to 8 and
        // 49 to 16; executeBindings then refreshes the view that reads that property. Unknown ids
        // return false and set no bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        if (fieldId == 32) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        if (fieldId == 47) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        if (fieldId == 48) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        if (fieldId == 49) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock so changes arriving during binding set
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Defaults used when the Moment is null or its bit is clear: period type 0 and null
        // strings.
        int periodTypeMMomentPeriodType = 0;
        java.lang.String mMomentImage = null;
        java.lang.String mMomentNote = null;
        java.lang.String mMomentName = null;

        Moment Moment = this.mMoment;

        // A name change alone sets bit 4, so dirtyFlags is 4: 4 & 63 and 4 & 37 are non-zero,
        // while 4 & 49, 4 & 41 and 4 & 35 are zero, so only getName is called and only etTitle is
        // updated.
        if ((dirtyFlags & 63L) != 0L) {
            if ((dirtyFlags & 49L) != 0L) {
                if (Moment != null) {
                    periodTypeMMomentPeriodType = Moment.getPeriodType();
                }
            }
            if ((dirtyFlags & 41L) != 0L) {
                if (Moment != null) {
                    mMomentNote = Moment.getNote();
                }
            }
            if ((dirtyFlags & 37L) != 0L) {
                if (Moment != null) {
                    mMomentName = Moment.getName();
                }
            }
            if ((dirtyFlags & 35L) != 0L) {
                if (Moment != null) {
                    mMomentImage = Moment.getImage();
                }
            }
        }
        // Flag 32 is only set by invalidateAll: one-time setup of background and text watchers
        if ((dirtyFlags & 32L) != 0L) {
            int mBindingFlag = WidgetConstants.DEFAULT_COLOR;
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewBackground, androidx.databinding.adapters.Converters.convertColorToDrawable(mBindingFlag));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTitle, null, null, null, nameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.note, null, null, null, noteListener);
        }
        if ((dirtyFlags & 35L) != 0L) {
            // Hands the image value, null when no Moment is set, to AddActivity.bindAddImage for
            // the background view.
            com.briverex.itime.activity.AddActivity.bindAddImage(this.viewBackground, mMomentImage);
        }
        if ((dirtyFlags & 37L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTitle, mMomentName);
        }
        if ((dirtyFlags & 41L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.note, mMomentNote);
        }
        if ((dirtyFlags & 49L) != 0L) {
            // AddActivity.bindPeriodText turns the numeric period type into the period text;
            // without a Moment it receives 0.
            com.briverex.itime.activity.AddActivity.bindPeriodText(this.tvPeriod, periodTypeMMomentPeriodType);
        }
    }
}
