/*
 * Concrete binding for dialog_moment_type, which has no variables. The constructor has mapBindings
 * fill twelve slots, with the ConstraintLayout root at 0 and the eleven named views at 1 to 11. It
 * passes the eleven to DialogMomentTypeBinding, reordered to match that constructor. The only
 * state is a dirty flag: invalidateAll sets it and schedules a pass, executeBindings clears it,
 * and hasPendingBindings tests it.
 */
package com.briverex.itime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.R;
import com.briverex.itime.ui.text.EvaporateTextView;

public class DialogMomentTypeBindingImpl extends DialogMomentTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are given in tree order: layout_buttons 1, each choice row followed by its icon,
        // with tv_countdown at 4 inside the countdown row, and btn_close last at 11. Twelve slots
        // in all, counting the root.
        sViewsWithIds.put(R.id.layout_buttons, 1);
        sViewsWithIds.put(R.id.btn_countdown, 2);
        sViewsWithIds.put(R.id.img_countdown, 3);
        sViewsWithIds.put(R.id.tv_countdown, 4);
        sViewsWithIds.put(R.id.btn_birthday, 5);
        sViewsWithIds.put(R.id.img_cake, 6);
        sViewsWithIds.put(R.id.btn_anniversary, 7);
        sViewsWithIds.put(R.id.img_anniversary, 8);
        sViewsWithIds.put(R.id.btn_time_progress, 9);
        sViewsWithIds.put(R.id.img_time_progress, 10);
        sViewsWithIds.put(R.id.btn_close, 11);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogMomentTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 12 must stay one more than the highest slot above, or the array will not
        // reach slot 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DialogMomentTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects its arguments in alphabetical field order, so slots are picked out of
        // sequence. For example, btnAnniversary is slot 7 and comes first, btnClose is slot 11,
        // and tvCountdown is slot 4 and comes last.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[9]
                , (ImageView) bindings[8]
                , (ImageView) bindings[6]
                , (ImageView) bindings[3]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[1]
                , (EvaporateTextView) bindings[4]
        );
        // Slot 0 is the root, which this layout expects to be a ConstraintLayout.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a first pass as pending straight after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit in use, and any non-zero value means a pass is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables; every id is reported as handled.
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered, no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
