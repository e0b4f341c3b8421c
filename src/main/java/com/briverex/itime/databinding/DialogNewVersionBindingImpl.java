/*
 * Concrete binding for dialog_new_version, which has no variables. The constructor has mapBindings
 * fill six slots, with the LinearLayout root at 0 and five views at 1 to 5. It passes those five
 * to DialogNewVersionBinding in that constructor's order. Rebinding only moves a dirty flag:
 * invalidateAll sets it and schedules a pass, executeBindings clears it, and hasPendingBindings
 * tests it.
 */
package com.briverex.itime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.R;

public class DialogNewVersionBindingImpl extends DialogNewVersionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 3 is keyed by an id from com.example.countdown.R rather than com.briverex.itime.R. It
        // is cast to Button and exposed as btnUpdateCommit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_msg, 2);
        sViewsWithIds.put(com.example.countdown.R.id.versionchecklib_version_dialog_commit, 3);
        sViewsWithIds.put(R.id.btn_go_market, 4);
        // The slots run tv_title 1, tv_msg 2, the commit button 3, btn_go_market 4 and btn_ignore
        // 5.
        sViewsWithIds.put(R.id.btn_ignore, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public DialogNewVersionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots covers the root plus the five ids above. A view whose id is not in the map
        // does not get a slot of its own.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogNewVersionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are reordered to fit the parent: slots 4 and 5 (the two market and ignore
        // TextViews) go first, then slots 2 and 1, and slot 3 goes last as the Button.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (Button) bindings[3]
        );
        // Slot 0 is the root, which this layout expects to be a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty flag is set at once, so a first pass is pending after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Zero observable fields are tracked, so nothing is ever reported as changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; after it, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
