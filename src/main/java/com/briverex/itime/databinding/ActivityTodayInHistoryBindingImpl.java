/*
 * Keeps a switch on the today-in-history screen in two-way sync with the view model's
 * reminderEnabled LiveData. executeBindings reads getReminderEnabled(), registers it as observed
 * field 0 and sets the switch from its value. A later value change comes back through
 * onFieldChange, sets a dirty bit and causes another pass. In the other direction, the inverse
 * listener, attached on the full-rebind pass, copies the switch's checked state into the same
 * LiveData. A null view model leaves the switch unchecked and drops user toggles.
 */
package com.briverex.itime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.BR;
import com.briverex.itime.R;

public class ActivityTodayInHistoryBindingImpl extends ActivityTodayInHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView3;
    // the switch writes its checked state back to viewModel.reminderEnabled
    private androidx.databinding.InverseBindingListener mboundView3androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the new checked state first. It is written only when both the view model and
            // its LiveData exist; otherwise the toggle is ignored.
            boolean callbackArg_0 = mboundView3.isChecked();
            com.briverex.itime.ui.inhistory.TodayInHistoryViewModel viewModel = ActivityTodayInHistoryBindingImpl.this.viewModel;
            if (viewModel != null && viewModel.getReminderEnabled() != null) {
                // Setting the LiveData notifies the observer registered in executeBindings, which
                // schedules a rebind. The binding adapter's setChecked changes the switch only
                // when the state differs, so the round trip stops there.
                viewModel.getReminderEnabled().setValue(callbackArg_0);
            }
        }
    };

    public ActivityTodayInHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, dateText at 1, the recycler view at 2 by ID, and the switch at
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTodayInHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        this.dateText.setTag(null);
        // The switch has no public field and is kept privately for the bind pass and its listener.
        this.mboundView3 = (androidx.appcompat.widget.SwitchCompat) bindings[3];
        this.mboundView3.setTag(null);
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
            setViewModel((com.briverex.itime.ui.inhistory.TodayInHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.briverex.itime.ui.inhistory.TodayInHistoryViewModel viewModel) {
        // Replacing the view model only marks 0x2. The next pass re-reads reminderEnabled from the
        // new model and moves the observer to it.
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
        com.briverex.itime.ui.inhistory.TodayInHistoryViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelReminderEnabled = null;
        java.lang.Boolean viewModelReminderEnabledGetValue = null;

        // 0x3 covers both the first full bind and any later change, so the switch value is
        // refreshed on every pass that has bits set.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.reminderEnabled
                    viewModelReminderEnabled = viewModel.getReminderEnabled();
                }
                // Called even with null, so switching to a view model without LiveData drops the
                // observer on the old one.
                updateLiveDataRegistration(0, viewModelReminderEnabled);

                if (viewModelReminderEnabled != null) {
                    // read viewModel.reminderEnabled.getValue()
                    viewModelReminderEnabledGetValue = viewModelReminderEnabled.getValue();
                }
            // safeUnbox maps a null LiveData value to false. For example, a MutableLiveData that
            // has never been given a value leaves the switch unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, androidx.databinding.ViewDataBinding.safeUnbox(viewModelReminderEnabledGetValue));
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only on the full-rebind pass, so the listener is attached once per
            // invalidateAll rather than on each value change. The null means no plain
            // checked-change listener is set.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView3androidCheckedAttrChanged);
        }
    }
    // dirty flag: 0x1 full rebind, 0x2 a variable or an observed value changed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
