/*
 * Keeps the countdown view in step with the moment held by an overlap countdown view model.
 * Setting the view model, or a change in its observed moment LiveData, sets a dirty bit and
 * requests a rebind. executeBindings then reads viewModel.getMoment(), re-registers that LiveData
 * as local field 0 and passes its current value to AvatarLoader.bindCountdown. The bits in
 * mDirtyFlags are read and written only under the binding's lock.
 */
package com.briverex.itime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.BR;
import com.briverex.itime.R;
import com.briverex.itime.databinding.adapter.AvatarLoader;

public class OverlapCountdownViewBindingImpl extends OverlapCountdownViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the countdown view is found by id; the touch area sits in slot 1 and is found
        // through its layout tag, which the constructor then clears.
        sViewsWithIds.put(R.id.countdown_view, 2);
    }
    // views

    public OverlapCountdownViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OverlapCountdownViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because exactly one LiveData, the view model's moment, is
        // observed.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (com.briverex.itime.ui.text.CountdownView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        this.touchArea.setTag(null);
        setRootTag(root);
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
        if (BR.viewModel == variableId) {
            setViewModel((com.briverex.itime.ui.overlap.OverlapCountdownViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.briverex.itime.ui.overlap.OverlapCountdownViewModel viewModel) {
        // No listener is registered here; the moment LiveData is picked up during the next
        // executeBindings pass.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briverex.itime.ui.overlap.OverlapCountdownViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<com.briverex.itime.bean.Moment> viewModelMoment = null;
        com.briverex.itime.bean.Moment moment = null;

        // Only bits 0x1 and 0x2 are ever set, so any pending change passes this mask and the
        // countdown is rebound in full.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.moment
                    viewModelMoment = viewModel.getMoment();
                }
                // Called even with null, so a LiveData from a previous view model is dropped;
                // updates from LiveData arrive only while a LifecycleOwner is set on the binding.
                updateLiveDataRegistration(0, viewModelMoment);

                if (viewModelMoment != null) {
                    // read viewModel.moment.getValue()
                    moment = viewModelMoment.getValue();
                }
            // With no view model, or a LiveData holding no value, bindCountdown receives a null
            // moment.
            AvatarLoader.bindCountdown(this.countdownView, moment);
        }
    }
    // dirty flag: 0x1 full rebind, 0x2 a variable or an observed value changed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
