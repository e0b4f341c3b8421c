/*
 * Binds the forgot-password layout to a ForgotViewModel and to four included input layouts. The
 * constructor maps ten view slots, marks the includes as contained, creates two click callbacks
 * and calls invalidateAll. Three things set bits in mDirtyFlags: setViewModel, a change in a
 * registered LiveData, and a change in an include. executeBindings takes and clears those bits
 * under the instance lock, re-reads only the LiveData whose bits are set, pushes them into the
 * includes and then runs each include's own pending bindings. Clicks return through
 * _internalCallbackOnClick, keyed by the id given to each callback.
 */
package com.briverex.itime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briverex.itime.BR;
import com.briverex.itime.R;

public class ActivityForgotBindingImpl extends ActivityForgotBinding implements com.briverex.itime.generated.callback.ClickCallback.ClickHandler {

    /**
     * Static layout maps handed to mapBindings by the public constructor; they are built once in
     * the static block and shared by every instance.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The root has 10 binding slots. The view in slot 3 is the parent of the four includes,
        // and the include at array position i is stored in slot 5 + i, so the two password layouts
        // land in slots 7 and 8.
        sIncludes.setIncludes(3, 
            new String[] {"include_layout_account_input", "include_layout_account_input_code", "include_layout_account_password", "include_layout_account_password"},
            new int[] {5, 6, 7, 8},
            new int[] {com.briverex.itime.R.layout.include_layout_account_input, com.briverex.itime.R.layout.include_layout_account_input_code, com.briverex.itime.R.layout.include_layout_account_password, com.briverex.itime.R.layout.include_layout_account_password});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by resource id rather than by a binding tag; tv_title is placed in slot 9.
        sViewsWithIds.put(com.briverex.itime.R.id.tv_title, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 3, the container of the includes; it is held only so its tag can be reset.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Both listeners are created once in the constructor but are attached only in the
     * full-invalidate branch of executeBindings: mCallback1 goes on imgBack and reports id 1, and
     * mCallback2 goes on tvSubtitle and reports id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings walks root and fills a 10-entry array with views and include bindings, which the
     * private constructor then unpacks by index.
     */
    public ActivityForgotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityForgotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the local field count, matching the observable slots 0 to 9 that onFieldChange
        // dispatches.
        super(bindingComponent, root, 10
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.briverex.itime.databinding.IncludeLayoutAccountInputCodeBinding) bindings[6]
            , (com.briverex.itime.databinding.IncludeLayoutAccountPasswordBinding) bindings[8]
            , (com.briverex.itime.databinding.IncludeLayoutAccountPasswordBinding) bindings[7]
            , (com.briverex.itime.databinding.IncludeLayoutAccountInputBinding) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // Marks each include as contained in this binding, so a rebind request from an include
        // goes through this binding rather than being scheduled on its own.
        setContainedBinding(this.includeCodeInput);
        setContainedBinding(this.includePasswordInput);
        setContainedBinding(this.includeConfirmPasswordInput);
        setContainedBinding(this.includeAccountInput);
        // Slot 0 is the root layout of the inflated view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are reset to null once the views are mapped; setRootTag then tags the root view
        // with this binding.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.layoutRoot.setTag(null);
        this.tvSubtitle.setTag(null);
        this.imgBack.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.briverex.itime.generated.callback.ClickCallback(this, 1);
        mCallback2 = new com.briverex.itime.generated.callback.ClickCallback(this, 2);
        // Schedules the first full bind, which attaches the listeners and writes the static titles
        // and hints.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs. 0x800 alone is enough because every branch mask in
        // executeBindings contains 0x800, so any LiveData bits dropped here are still covered by
        // the full pass.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // Each include is invalidated too, so its own bindings are redone when executeBindingsOn
        // runs it at the end of the next pass.
        includeAccountInput.invalidateAll();
        includeCodeInput.invalidateAll();
        includeConfirmPasswordInput.invalidateAll();
        includePasswordInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has any dirty bit or if any of the four includes
        // reports pending work. The lock guards only the read of mDirtyFlags, not the include
        // checks.
        synchronized(this) {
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
        if (includeConfirmPasswordInput.hasPendingBindings()) {
            return true;
        }
        if (includePasswordInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 76 is accepted, and it is routed to setViewModel. Any other id leaves
        // the binding unchanged and returns false, so the caller can tell the variable was not
        // used.
        if (76 == variableId) {
            setViewModel((com.briverex.itime.ui.account.forgot.ForgotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.briverex.itime.ui.account.forgot.ForgotViewModel ViewModel) {
        // The field is written outside the lock. Bit 0x400 then forces every LiveData branch in
        // executeBindings, because each branch mask contains 0xc00, so all six LiveData are
        // fetched again from the new model and their registrations move to it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to each include so the LiveData observed inside them follow the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeAccountInput.setLifecycleOwner(lifecycleOwner);
        includeCodeInput.setLifecycleOwner(lifecycleOwner);
        includeConfirmPasswordInput.setLifecycleOwner(lifecycleOwner);
        includePasswordInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the registration slot, and slot n sets bit 1 << n. Slots 0 to 4 and 6 are
        // the LiveData registered in executeBindings, whatever the handler names say: 0
        // sendCodeText, 1 sendCodeEnabled, 2 password, 3 verifyCode, 4 phone, 6 confirmPassword.
        // Slots 5, 7, 8 and 9 are include bindings. Returning true asks for a rebind; any other
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onPhoneChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onCodeLabelChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onErrorChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onInputCodeChanged((com.briverex.itime.databinding.IncludeLayoutAccountInputCodeBinding) object, fieldId);
            case 6 :
                return onHintChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onPasswordChanged((com.briverex.itime.databinding.IncludeLayoutAccountPasswordBinding) object, fieldId);
            case 8 :
                return onAccountInputChanged((com.briverex.itime.databinding.IncludeLayoutAccountInputBinding) object, fieldId);
            case 9 :
                return onSecondPasswordChanged((com.briverex.itime.databinding.IncludeLayoutAccountPasswordBinding) object, fieldId);
        }
        return false;
    }
    private boolean onPhoneChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        // Only fieldId 0 marks the slot bit, here 0x1; any other fieldId is ignored and returns
        // false. Every handler below follows the same pattern with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCodeLabelChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCodeLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The bits set by the include handlers (0x20, 0x80, 0x100, 0x200) are tested by no mask in
     * executeBindings. They only make hasPendingBindings true and trigger a pass, in which the
     * includes run through executeBindingsOn.
     */
    private boolean onInputCodeChanged(com.briverex.itime.databinding.IncludeLayoutAccountInputCodeBinding includeCodeInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onPasswordChanged(com.briverex.itime.databinding.IncludeLayoutAccountPasswordBinding includePasswordInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onAccountInputChanged(com.briverex.itime.databinding.IncludeLayoutAccountInputBinding includeAccountInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondPasswordChanged(com.briverex.itime.databinding.IncludeLayoutAccountPasswordBinding includeConfirmPasswordInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // bindings run sets fresh bits and is picked up on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass uses one model even if
        // setViewModel runs at the same time.
        com.briverex.itime.ui.account.forgot.ForgotViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSendCodeText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSendCodeEnabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyCode2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmPassword = null;
        java.lang.String viewModelSendCodeTextGetValue = null;
        java.lang.Boolean viewModelSendCodeEnabledGetValue = null;
        java.lang.String viewModelPasswordGetValue = null;
        java.lang.String viewModelVerifyCode2GetValue = null;
        java.lang.String viewModelPhoneGetValue = null;
        java.lang.String viewModelConfirmPasswordGetValue = null;

        // 0xc5f is the union of the six LiveData bits (0x1, 0x2, 0x4, 0x8, 0x10, 0x40) with 0x400
        // and 0x800. When none of them is set, no LiveData is read.
        if ((dirtyFlags & 0xc5fL) != 0) {


            // Each branch mask is one slot bit plus 0xc00. After setViewModel, dirtyFlags is
            // 0x400, and 0x400 & 0xc01 is nonzero, so sendCodeText is fetched again. After a
            // change to sendCodeText alone (0x1), only this branch and the matching setButtonText
            // call run.
            if ((dirtyFlags & 0xc01L) != 0) {
                    // read viewModel.sendCodeText
                    viewModelSendCodeText = (viewModel != null) ? viewModel.getSendCodeText() : null;
                    // Moves slot 0's observer to the current LiveData, or drops it when the model
                    // or the LiveData is null, so that later changes reach onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelSendCodeText);
                    // read viewModel.sendCodeText.getValue()
                    if (viewModelSendCodeText != null) {
                        viewModelSendCodeTextGetValue = viewModelSendCodeText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                    // read viewModel.sendCodeEnabled
                    viewModelSendCodeEnabled = (viewModel != null) ? viewModel.getSendCodeEnabled() : null;
                    updateLiveDataRegistration(1, viewModelSendCodeEnabled);
                    // read viewModel.sendCodeEnabled.getValue()
                    if (viewModelSendCodeEnabled != null) {
                        viewModelSendCodeEnabledGetValue = viewModelSendCodeEnabled.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                    // read viewModel.password
                    viewModelPassword = (viewModel != null) ? viewModel.getPassword() : null;
                    updateLiveDataRegistration(2, viewModelPassword);
                    // read viewModel.password.getValue()
                    if (viewModelPassword != null) {
                        viewModelPasswordGetValue = viewModelPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                    // read viewModel.verifyCode
                    viewModelVerifyCode2 = (viewModel != null) ? viewModel.getVerifyCode() : null;
                    updateLiveDataRegistration(3, viewModelVerifyCode2);
                    // read viewModel.verifyCode2.getValue()
                    if (viewModelVerifyCode2 != null) {
                        viewModelVerifyCode2GetValue = viewModelVerifyCode2.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                    // read viewModel.phone
                    viewModelPhone = (viewModel != null) ? viewModel.getPhone() : null;
                    updateLiveDataRegistration(4, viewModelPhone);
                    // read viewModel.phone.getValue()
                    if (viewModelPhone != null) {
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                    // read viewModel.confirmPassword
                    viewModelConfirmPassword = (viewModel != null) ? viewModel.getConfirmPassword() : null;
                    updateLiveDataRegistration(6, viewModelConfirmPassword);
                    // read viewModel.confirmPassword.getValue()
                    if (viewModelConfirmPassword != null) {
                        viewModelConfirmPasswordGetValue = viewModelConfirmPassword.getValue();
                    }
            }
        }
        // Bit 0x800 comes only from invalidateAll. Titles, hints, click listeners and insets
        // padding are therefore set on the first pass and after each full invalidate, never on
        // data changes.
        if ((dirtyFlags & 0x800L) != 0) {

            // The strings are resolved from the root view's resources on each full pass.
            this.includeCodeInput.setTitle(getRoot().getResources().getString(R.string.verify_code));
            this.includeCodeInput.setHint(getRoot().getResources().getString(R.string.enter_verify_code));
            // includePasswordInput is labelled with the confirm_password string and later receives
            // viewModel.confirmPassword. includeConfirmPasswordInput takes new_password and
            // viewModel.password.
            this.includePasswordInput.setTitle(getRoot().getResources().getString(R.string.confirm_password));
            this.includePasswordInput.setHint(getRoot().getResources().getString(R.string.hint_enter_password));
            this.includeConfirmPasswordInput.setTitle(getRoot().getResources().getString(R.string.new_password));
            this.includeConfirmPasswordInput.setHint(getRoot().getResources().getString(R.string.hint_enter_password));
            this.includeAccountInput.setTitle(getRoot().getResources().getString(R.string.phone));
            this.includeAccountInput.setHint(getRoot().getResources().getString(R.string.enter_phone));
            this.imgBack.setOnClickListener(mCallback1);
            this.tvSubtitle.setOnClickListener(mCallback2);
            com.briverex.itime.util.ext.ViewInsetsExtensions.applyPaddingInsets(this.layoutRoot, false, true, false, false);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // The includes receive the LiveData object itself, not its current value, so they can
            // observe it. With no model set they receive null.
            this.includeCodeInput.setButtonText(viewModelSendCodeText);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            this.includeCodeInput.setInputValue(viewModelVerifyCode2);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            this.includePasswordInput.setInputValue(viewModelConfirmPassword);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.includeCodeInput.setButtonEnabled(viewModelSendCodeEnabled);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            this.includeConfirmPasswordInput.setInputValue(viewModelPassword);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            this.includeAccountInput.setInputValue(viewModelPhone);
        }
        // Each include's pending bindings run after the values above were pushed in, so the
        // includes render within this same pass.
        executeBindingsOn(includeAccountInput);
        executeBindingsOn(includeCodeInput);
        executeBindingsOn(includeConfirmPasswordInput);
        executeBindingsOn(includePasswordInput);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from the back image (mCallback1) and 2 from the subtitle text
        // (mCallback2); any other id does nothing.
        switch(sourceId) {
            case 1: {
                // close the top activity
                com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                // Finishes whichever activity is on top at click time, if there is one. The top
                // activity is looked up again for each call.
                if (com.blankj.utilcode.util.ActivityUtils.getTopActivity() != null) {
                    com.blankj.utilcode.util.ActivityUtils.getTopActivity().finish();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.briverex.itime.ui.account.forgot.ForgotViewModel viewModel = mViewModel;
                // With no model set, the click is ignored; otherwise resetPassword2 is called on
                // the model captured just above.
                if (viewModel != null) {
                    viewModel.resetPassword2();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
