/*
 * Concrete code-login binding that wires CodeLoginViewModel LiveData into two included input
 * layouts and routes the back and submit clicks. Its state lives in mDirtyFlags, whose bits are
 * listed in the mapping at the end. setViewModel and the onChange handlers set bits, requestRebind
 * schedules executeBindings, and executeBindings takes and clears the bits under the lock. It then
 * refreshes only the parts those bits cover before running the nested bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all forward to both nested bindings so the three stay
 * in step.
 */
package com.briverex.itime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.briverex.itime.BR;
import com.briverex.itime.R;
import com.briverex.itime.generated.callback.ClickCallback;
import com.briverex.itime.ui.account.login.CodeLoginViewModel;
import com.briverex.itime.util.ext.ViewInsetsExtensions;

public class ActivityCodeLoginBindingImpl extends ActivityCodeLoginBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight binding slots: root 0, content 1, back 2, inner LinearLayout 3, submit
        // 4, the two includes 5 and 6, and title 7. setIncludes places both include layouts inside
        // the view at slot 3 and puts their bindings in slots 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(3, 
            new String[] {"include_layout_account_input", "include_layout_account_input_code"},
            new int[] {5, 6},
            new int[] {R.layout.include_layout_account_input,
                R.layout.include_layout_account_input_code});
        sViewsWithIds = new SparseIntArray();
        // Only the title is found by id; the other views are found through tags in the layout,
        // which is why the constructor clears their tags.
        sViewsWithIds.put(R.id.tv_title, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView3;
    // click listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ActivityCodeLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCodeLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields match the six cases in onFieldChange: four LiveData values and the two
        // nested bindings.
        super(bindingComponent, root, 6
            , (LinearLayout) bindings[1]
            , (TextView) bindings[4]
            , (IncludeLayoutAccountInputCodeBinding) bindings[6]
            , (IncludeLayoutAccountInputBinding) bindings[5]
            , (ImageView) bindings[2]
            , (TextView) bindings[7]
            );
        this.contentLayout.setTag(null);
        this.submitButton.setTag(null);
        // Makes each nested binding report to this one, so a rebind request inside an include
        // schedules this outer binding instead.
        setContainedBinding(this.includeCodeInput);
        setContainedBinding(this.includeAccountInput);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.backButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 2);
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x80 is set, yet every mask tested in executeBindings includes it, so a
                // full invalidate still reads every LiveData. For example, 0x80 & 0xc4 is
                // non-zero, so the password block runs.
                mDirtyFlags = 0x80L;
        }
        // The nested bindings are invalidated as well, so the executeBindingsOn calls at the end
        // of the next pass redraw them fully.
        includeAccountInput.invalidateAll();
        includeCodeInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in either included layout counts as pending here, because this binding
        // drives their execution.
        if (includeAccountInput.hasPendingBindings()) {
            return true;
        }
        if (includeCodeInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 76 is the id of the viewModel variable
        if (76 == variableId) {
            setViewModel((CodeLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CodeLoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. fieldId 0 means the whole
        // object changed, and that is the only case the handlers below react to. Returning true
        // makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSendCodeText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSendCodeEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhone((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeIncludeCodeInput((IncludeLayoutAccountInputCodeBinding) object, fieldId);
            case 5 :
                return onChangeIncludeAccountInput((IncludeLayoutAccountInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(MutableLiveData<String> ViewModelPhone, int fieldId) {
        // Bit 0x8 alone selects only the phone block. With dirty flags 0x8, the test 0x8 & 0xc8 is
        // non-zero, while 0x8 & 0xc1, 0xc2 and 0xc4 are all zero, so only the account input's
        // value is reset.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendCodeEnabled(MutableLiveData<Boolean> ViewModelSendCodeEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(MutableLiveData<String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendCodeText(MutableLiveData<String> ViewModelSendCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeCodeInput(IncludeLayoutAccountInputCodeBinding IncludeCodeInput, int fieldId) {
        // Bits 0x10 and 0x20 fall outside every mask in executeBindings. They keep
        // hasPendingBindings true until the next pass, where executeBindingsOn updates the
        // includes regardless.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeAccountInput(IncludeLayoutAccountInputBinding IncludeAccountInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData handed to the included layouts needs a lifecycle owner there too; without
        // forwarding, the nested bindings would not observe the values they receive.
        super.setLifecycleOwner(lifecycleOwner);
        includeAccountInput.setLifecycleOwner(lifecycleOwner);
        includeCodeInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means changes arriving during this pass set fresh
            // bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<String> viewModelSendCodeText = null;
        MutableLiveData<Boolean> viewModelSendCodeEnabled = null;
        CodeLoginViewModel viewModel = this.viewModel;
        MutableLiveData<String> viewModelPassword = null;
        MutableLiveData<String> viewModelPhone = null;

        // 0xcf joins the four LiveData bits with the model and static bits, so all reads are
        // skipped when only an include bit is set.
        if ((dirtyFlags & 0xcfL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendCodeText
                        viewModelSendCodeText = viewModel.getSendCodeText();
                    }
                    // This runs even when the model is null and then passes null. Any observer on
                    // a previous model's LiveData is dropped, and slot 0 tracks the current one.
                    updateLiveDataRegistration(0, viewModelSendCodeText);


                    if (viewModelSendCodeText != null) {
                        // read viewModel.sendCodeText.getValue()
                        String viewModelSendCodeTextGetValue = viewModelSendCodeText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendCodeEnabled
                        viewModelSendCodeEnabled = viewModel.getSendCodeEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelSendCodeEnabled);


                    if (viewModelSendCodeEnabled != null) {
                        // read viewModel.sendCodeEnabled.getValue()
                        Boolean viewModelSendCodeEnabledGetValue = viewModelSendCodeEnabled.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(2, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.getValue()
                        String viewModelPasswordGetValue = viewModelPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                    updateLiveDataRegistration(3, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.getValue()
                        String viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
            }
        }
        // Runs after invalidateAll. It applies window insets as padding to the content area,
        // attaches both click listeners, and sets the fixed titles and hints of the two input
        // blocks from string resources.
        if ((dirtyFlags & 0x80L) != 0) {
            ViewInsetsExtensions.applyPaddingInsets(this.contentLayout, false, true, false, false);
            this.submitButton.setOnClickListener(mCallback2);
            this.includeCodeInput.setTitle(getRoot().getResources().getString(R.string.verify_code));
            this.includeCodeInput.setHint(getRoot().getResources().getString(R.string.enter_verify_code));
            this.includeAccountInput.setTitle(getRoot().getResources().getString(R.string.phone));
            this.includeAccountInput.setHint(getRoot().getResources().getString(R.string.enter_phone));
            this.backButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The verification-code block receives the model's password LiveData as its input
            // value; with no model it receives null.
            this.includeCodeInput.setInputValue(viewModelPassword);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.includeCodeInput.setButtonText(viewModelSendCodeText);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.includeCodeInput.setButtonEnabled(viewModelSendCodeEnabled);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.includeAccountInput.setInputValue(viewModelPhone);
        }
        // The nested bindings run after their variables are set above, so they show this pass's
        // values.
        executeBindingsOn(includeAccountInput);
        executeBindingsOn(includeCodeInput);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {


        switch(sourceId) {
            // Back button: finishes the current top activity if ActivityUtils reports one.
            case 1: {
                // close the top activity
                com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                if (com.blankj.utilcode.util.ActivityUtils.getTopActivity() != null) {
                    com.blankj.utilcode.util.ActivityUtils.getTopActivity().finish();
                }
                break;
            }
            // Submit button: calls login on the model; a click before any model is set does
            // nothing.
            case 2: {
                // viewModel
                CodeLoginViewModel viewModel = this.viewModel;
                // viewModel.login()
                {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    // viewModel != null
                    if (viewModelJavaLangObjectNull) {

                        viewModel.login();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sendCodeText
        flag 1 (0x2L): viewModel.sendCodeEnabled
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel.phone
        flag 4 (0x10L): includeCodeInput
        flag 5 (0x20L): includeAccountInput
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): static bindings
    flag mapping end*/
}
