/*
 * Builds the profile screen's binding from an inflated view tree. It maps 20 slots, passes slots 1
 * to 19 to the superclass fields, clears the tags on the views found by tag and schedules a first
 * bind. The layout has no variables, so setVariable accepts nothing and executeBindings only
 * clears the dirty bits. The pending-binding state still follows the same set-then-clear flag
 * cycle as a binding with values.
 */
package com.briverex.itime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.BR;
import com.briverex.itime.R;

public class ActivityProfileBindingImpl extends ActivityProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // IDs here mark the views reached by ID. For example, R.id.tv_phone goes to slot 8, which
        // the private constructor casts to a TextView.
        sViewsWithIds.put(R.id.img_avatar, 2);
        sViewsWithIds.put(R.id.img_camera, 3);
        sViewsWithIds.put(R.id.tv_nick, 4);
        sViewsWithIds.put(R.id.img_edit_nick, 5);
        sViewsWithIds.put(R.id.tv_phone, 8);
        sViewsWithIds.put(R.id.tv_unbind_phone, 9);
        sViewsWithIds.put(R.id.tv_wechat, 11);
        sViewsWithIds.put(R.id.tv_unbind_wechat, 12);
        sViewsWithIds.put(R.id.ll_sync, 14);
        sViewsWithIds.put(R.id.tv_last_sync_at, 15);
        sViewsWithIds.put(R.id.img_recycle_bin, 17);
        sViewsWithIds.put(R.id.ll_delete_account, 19);
    }
    // views

    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: slot 0 for the root and slots 1 to 19 for the views in constructor order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            );
        ((View) bindings[0]).setTag(null);
        // The seven views cleared here are slots 1, 6, 7, 10, 13, 16 and 18: the non-root slots
        // missing from sViewsWithIds, which were found by tag.
        this.imgBack.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.llBindPhone.setTag(null);
        this.llBindWechat.setTag(null);
        this.llUpdatePassword.setTag(null);
        this.llTrash.setTag(null);
        this.llLogout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and asks for a pass, which only clears the bit because nothing
        // is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // This layout has no variable, so every id is rejected and the result is always false.
        variableSet = false;
            return variableSet;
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
            // Clearing the bits is all this pass does, so hasPendingBindings reports false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x1 full rebind, 0x2 a variable or an observed value changed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
