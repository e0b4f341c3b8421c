/*
 * Binds the phone-binding screen, which has one submit text view and four included input layouts:
 * account, code, password and confirm password. A BindPhoneViewModel supplies their values.
 * Setting the view model, or a change in its registered submitting LiveData, raises a dirty bit
 * and asks for a rebind. executeBindings then pushes view-model values and string resources into
 * each included binding and flushes their own pending work. Invalidation, lifecycle owner and
 * pending checks are forwarded to all four included bindings so the screen rebinds as one unit,
 * and mDirtyFlags is only touched inside synchronized(this).
 */
package com.briverex.itime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.BR;
import com.briverex.itime.R;

public class ActivityBindPhoneBindingImpl extends ActivityBindPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 the submit button, 2 to 5 the included layouts, all placed
        // directly under slot 0; slots 4 and 5 reuse the same password layout, giving two
        // independent password bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_layout_account_input", "include_layout_account_input_code", "include_layout_account_password", "include_layout_account_password"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.include_layout_account_input, R.layout.include_layout_account_input_code, R.layout.include_layout_account_password, R.layout.include_layout_account_password});
        // No views are looked up by resource id; the submit button is reached through its layout
        // tag instead.
        sViewsWithIds = null;
    }
    // views

    public ActivityBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an array of 6 laid out as in sIncludes, which
        // the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, the one executeBindings uses for the submitting
        // LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (IncludeLayoutAccountInputBinding) bindings[2]
            , (IncludeLayoutAccountInputCodeBinding) bindings[3]
            , (IncludeLayoutAccountPasswordBinding) bindings[4]
            , (IncludeLayoutAccountPasswordBinding) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // The tag only served to locate the view during mapping, so it is cleared once the view is
        // held in a field.
        this.submitButton.setTag(null);
        // Marks each included binding as contained in this one, so the four are treated as parts
        // of this binding rather than standalone ones.
        setContainedBinding(this.includeAccountInput);
        setContainedBinding(this.includeCodeInput);
        setContainedBinding(this.includePasswordInput);
        setContainedBinding(this.includeConfirmPasswordInput);
        setRootTag(root);
        // The field initializer left all bits set; this narrows them to 0x1 and schedules the
        // first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same monitor as executeBindings, so the write cannot interleave with its read-and-clear
        // of the flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        includeAccountInput.invalidateAll();
        includeCodeInput.invalidateAll();
        includePasswordInput.invalidateAll();
        includeConfirmPasswordInput.invalidateAll();
        // Schedules executeBindings for later instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true when this binding or any of the four included ones has work left; it
            // returns false only when all five are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeAccountInput.hasPendingBindings()) {
            return true;
        }
        if (includeCodeInput.hasPendingBindings()) {
            return true;
        }
        if (includePasswordInput.hasPendingBindings() || includeConfirmPasswordInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and changes nothing, while
        // a null view model is stored like any other value.
        if (BR.viewModel == variableId) {
            setViewModel((com.briverex.itime.ui.account.bind.BindPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.briverex.itime.ui.account.bind.BindPhoneViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 records the variable change, then observers of the binding itself are told
            // before a rebind is scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets LiveData observed inside each included layout follow the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeAccountInput.setLifecycleOwner(lifecycleOwner);
        includeCodeInput.setLifecycleOwner(lifecycleOwner);
        includePasswordInput.setLifecycleOwner(lifecycleOwner);
        includeConfirmPasswordInput.setLifecycleOwner(lifecycleOwner);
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
            // Snapshot and reset happen atomically, so a change arriving mid-pass sets fresh bits
            // and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briverex.itime.ui.account.bind.BindPhoneViewModel viewModel = this.viewModel;
        // Any nonzero value triggers the whole update; the 0x1 and 0x2 bits are not told apart.
        if (dirtyFlags != 0) {
            // With a null view model, inputs, button state and password visibility keep their
            // previous values, yet titles and hints below are still applied.
            if (viewModel != null) {
                includeAccountInput.setInputValue(viewModel.getPhone());
                includeCodeInput.setInputValue(viewModel.getVerifyCode());
                includeCodeInput.setButtonText(viewModel.getSendCodeText());
                includeCodeInput.setButtonEnabled(viewModel.getSendCodeEnabled());
                includePasswordInput.setInputValue(viewModel.getPassword());
                includeConfirmPasswordInput.setInputValue(viewModel.getConfirmPassword());
                // the password fields show only for a user who has none yet (the first-bind path)
                updateLiveDataRegistration(0, viewModel.getSubmitting());
                // Example: submitting holding TRUE gives VISIBLE for both password inputs; FALSE
                // or a null value gives GONE, because Boolean.TRUE.equals tolerates null. The slot
                // 0 registration above makes each later change re-run this.
                int passwordVisibility = Boolean.TRUE.equals(viewModel.getSubmitting().getValue()) ? View.VISIBLE : View.GONE;
                includePasswordInput.getRoot().setVisibility(passwordVisibility);
                includeConfirmPasswordInput.getRoot().setVisibility(passwordVisibility);
            }
            // Titles and hints come from string resources and are reapplied on every nonzero pass.
            includeAccountInput.setTitle(getRoot().getResources().getString(com.briverex.itime.R.string.phone));
            includeAccountInput.setHint(getRoot().getResources().getString(com.briverex.itime.R.string.enter_phone));
            includeCodeInput.setTitle(getRoot().getResources().getString(com.briverex.itime.R.string.verify_code));
            includeCodeInput.setHint(getRoot().getResources().getString(com.briverex.itime.R.string.enter_verify_code));
            includePasswordInput.setTitle(getRoot().getResources().getString(com.briverex.itime.R.string.password));
            includePasswordInput.setHint(getRoot().getResources().getString(com.briverex.itime.R.string.hint_enter_password));
            includeConfirmPasswordInput.setTitle(getRoot().getResources().getString(com.briverex.itime.R.string.confirm_password));
            includeConfirmPasswordInput.setHint(getRoot().getResources().getString(com.briverex.itime.R.string.hint_enter_password));
        }
        // Included bindings run last so the values just set reach their views in this same pass.
        executeBindingsOn(includeAccountInput);
        executeBindingsOn(includeCodeInput);
        executeBindingsOn(includePasswordInput);
        executeBindingsOn(includeConfirmPasswordInput);
    }
    // dirty flag: 0x1 full rebind, 0x2 a variable or an observed value changed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
