/*
 * Keeps the registration screen's views in step with a RegisterViewModel. Six LiveData values and
 * four included input bindings each own one bit in mDirtyFlags; 0x400 marks a new view model and
 * 0x800 a full refresh. A change sets its bit through onFieldChange. executeBindings later copies
 * the mask and clears it, then re-reads and re-observes only the LiveData whose masks match. It
 * hands those LiveData to the included bindings and then runs them. Clicks on the back and
 * register views reach _internalCallbackOnClick through two ClickCallback objects with source ids
 * 1 and 2.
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
import com.briverex.itime.ui.account.register.RegisterViewModel;
import com.briverex.itime.util.ext.ViewInsetsExtensions;

/**
 * Implementing ClickHandler lets each ClickCallback made in the constructor call back into this
 * object with its own source id.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ten slots cover the root (0), the views at 1–4, the four included layouts at 5–8 and
        // tv_title at 9. setIncludes says the view in slot 3 holds the included layouts, which
        // fill slots 5–8 in array order. The password layout is listed twice, so slots 7 and 8
        // both hold password bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(3, 
            new String[] {"include_layout_account_input", "include_layout_account_input_code", "include_layout_account_password", "include_layout_account_password"},
            new int[] {5, 6, 7, 8},
            new int[] {R.layout.include_layout_account_input,R.layout.include_layout_account_input_code,R.layout.include_layout_account_password,R.layout.include_layout_account_password});
        sViewsWithIds = new SparseIntArray();
        // tv_title has no binding expression, so it is found by its id and put in slot 9, the last
        // constructor argument.
        sViewsWithIds.put(R.id.tv_title, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 10-element array by slot, using
        // sIncludes and sViewsWithIds. The private constructor then takes views out of that array
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 10 matches the observation ids 0–9 that onFieldChange handles.
        super(bindingComponent, root, 10
            , (LinearLayout) bindings[1]
            , (TextView) bindings[4]
            , (IncludeLayoutAccountInputCodeBinding) bindings[6]
            , (IncludeLayoutAccountPasswordBinding) bindings[8]
            , (IncludeLayoutAccountPasswordBinding) bindings[7]
            , (IncludeLayoutAccountInputBinding) bindings[5]
            , (ImageView) bindings[2]
            , (TextView) bindings[9]
            );
        // Clears the marker tags left on the bound views once the mapping step has used them.
        this.contentContainer.setTag(null);
        this.registerButton.setTag(null);
        // Each included binding is registered as a child of this one before any binding pass runs.
        setContainedBinding(this.verifyCodeInput);
        setContainedBinding(this.confirmPasswordInput);
        setContainedBinding(this.passwordInput);
        setContainedBinding(this.phoneInput);
        this.backButton.setTag(null);
        // Slot 0 is the layout root and slot 3 holds the included layouts; both are kept only as
        // private fields here.
        this.mboundView1 = (LinearLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 2);
        mCallback1 = new ClickCallback(this, 1);
        // Makes the first pass run the one-time view setup and read every LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced. 0x800 alone is enough
                // because every LiveData test mask in executeBindings (0xc01, 0xc02, 0xc04, 0xc08,
                // 0xc10, 0xc40) includes it.
                mDirtyFlags = 0x800L;
        }
        // The included bindings are invalidated too, so their own views refresh on the same
        // rebind.
        phoneInput.invalidateAll();
        verifyCodeInput.invalidateAll();
        passwordInput.invalidateAll();
        confirmPasswordInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, or pending work in any of the four included bindings, means a pass is
            // still due. The mask is read under the same lock used to write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (phoneInput.hasPendingBindings()) {
            return true;
        }
        if (verifyCodeInput.hasPendingBindings()) {
            return true;
        }
        if (passwordInput.hasPendingBindings()) {
            return true;
        }
        if (confirmPasswordInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 76 is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller can tell this layout has no such variable.
        if (76 == variableId) {
            setViewModel((RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RegisterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x400 is in every LiveData test mask but not in the 0x800 setup block. A new view
            // model therefore re-reads and re-observes all six LiveData without repeating titles,
            // hints or listeners.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to each included binding so their LiveData observers follow the same
        // lifecycle as this one's.
        super.setLifecycleOwner(lifecycleOwner);
        phoneInput.setLifecycleOwner(lifecycleOwner);
        verifyCodeInput.setLifecycleOwner(lifecycleOwner);
        passwordInput.setLifecycleOwner(lifecycleOwner);
        confirmPasswordInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the observation slot, and each handler sets bit 1 << id. Slots 0–4
        // and 6 are view-model LiveData; 5, 7, 8 and 9 are the included bindings. For example, a
        // phone change arrives on slot 4 and sets 0x10. Returning true tells the base class a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCode((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelCodeState((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelPhone((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeVerifyCodeBinding((IncludeLayoutAccountInputCodeBinding) object, fieldId);
            case 6 :
                return onChangeViewModelConfirmPassword((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangePasswordBinding((IncludeLayoutAccountPasswordBinding) object, fieldId);
            case 8 :
                return onChangePhoneBinding((IncludeLayoutAccountInputBinding) object, fieldId);
            case 9 :
                return onChangeConfirmPasswordBinding((IncludeLayoutAccountPasswordBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCode(MutableLiveData<String> ViewModelCode, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(MutableLiveData<Boolean> ViewModelEnabled, int fieldId) {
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
    private boolean onChangeViewModelCodeState(MutableLiveData<String> ViewModelCodeState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(MutableLiveData<String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x20 is not in any mask tested by executeBindings, and neither are the other
     * included-binding bits 0x80, 0x100 and 0x200. Setting it reads no LiveData; it only keeps
     * hasPendingBindings true until the next pass runs the included bindings.
     */
    private boolean onChangeVerifyCodeBinding(IncludeLayoutAccountInputCodeBinding VerifyCodeBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPassword(MutableLiveData<String> ViewModelConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordBinding(IncludeLayoutAccountPasswordBinding PasswordBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneBinding(IncludeLayoutAccountInputBinding PhoneBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmPasswordBinding(IncludeLayoutAccountPasswordBinding ConfirmPasswordBinding, int fieldId) {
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
        // Copying and clearing the mask inside one lock means a change arriving during the pass
        // sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelCodeGetValue = null;
        String viewModelPhoneGetValue = null;
        Boolean viewModelEnabledGetValue = null;
        RegisterViewModel viewModel = this.viewModel;
        String viewModelPasswordGetValue = null;
        String viewModelConfirmPasswordGetValue = null;
        MutableLiveData<String> viewModelCode = null;
        MutableLiveData<Boolean> viewModelEnabled = null;
        MutableLiveData<String> viewModelPassword = null;
        MutableLiveData<String> viewModelCodeState = null;
        MutableLiveData<String> viewModelConfirmPassword = null;
        String viewModelCodeStateGetValue = null;
        MutableLiveData<String> viewModelPhone = null;

        // 0xc5f is the union of the six LiveData bits (0x1, 0x2, 0x4, 0x8, 0x10, 0x40) with 0x400
        // and 0x800. A change limited to an included binding therefore skips every read below.
        if ((dirtyFlags & 0xc5fL) != 0) {


            // Each block runs only for its own bit, a new view model or a full refresh. For
            // example, a phone change (0x10) gives 0x10 & 0xc01 = 0, so only the 0xc10 block below
            // runs.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        viewModelCode = viewModel.getCode();
                    }
                    // Registers the current LiveData in slot 0, or null when there is no view
                    // model, replacing whatever that slot observed before. Later value changes
                    // come back through onFieldChange.
                    updateLiveDataRegistration(0, viewModelCode);


                    if (viewModelCode != null) {
                        viewModelCodeGetValue = viewModelCode.getValue();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        viewModelEnabled = viewModel.getEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        viewModelEnabledGetValue = viewModelEnabled.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(2, viewModelPassword);


                    if (viewModelPassword != null) {
                        viewModelPasswordGetValue = viewModelPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        viewModelCodeState = viewModel.getCodeState();
                    }
                    updateLiveDataRegistration(3, viewModelCodeState);


                    if (viewModelCodeState != null) {
                        viewModelCodeStateGetValue = viewModelCodeState.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        viewModelPhone = viewModel.getPhone();
                    }
                    updateLiveDataRegistration(4, viewModelPhone);


                    if (viewModelPhone != null) {
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        viewModelConfirmPassword = viewModel.getConfirmPassword();
                    }
                    updateLiveDataRegistration(6, viewModelConfirmPassword);


                    if (viewModelConfirmPassword != null) {
                        viewModelConfirmPasswordGetValue = viewModelConfirmPassword.getValue();
                    }
            }
        }
        // 0x800 is set only by invalidateAll. This setup of inset padding, click listeners, titles
        // and hints therefore runs on the first pass and after later invalidateAll calls, not on
        // view-model or value changes.
        if ((dirtyFlags & 0x800L) != 0) {

            ViewInsetsExtensions.applyPaddingInsets(this.contentContainer, false, true, false, false);
            this.registerButton.setOnClickListener(mCallback2);
            this.verifyCodeInput.setTitle(getRoot().getResources().getString(R.string.verify_code));
            this.verifyCodeInput.setHint(getRoot().getResources().getString(R.string.enter_verify_code));
            this.confirmPasswordInput.setTitle(getRoot().getResources().getString(R.string.confirm_password));
            this.confirmPasswordInput.setHint(getRoot().getResources().getString(R.string.hint_enter_password));
            this.passwordInput.setTitle(getRoot().getResources().getString(R.string.password));
            this.passwordInput.setHint(getRoot().getResources().getString(R.string.hint_enter_password));
            this.phoneInput.setTitle(getRoot().getResources().getString(R.string.phone));
            this.phoneInput.setHint(getRoot().getResources().getString(R.string.phone));
            this.backButton.setOnClickListener(mCallback1);
        }
        // These pushes use the same masks as the reads above, so each included binding gets
        // exactly the LiveData re-read in this pass. The LiveData object itself is passed, not its
        // current value.
        if ((dirtyFlags & 0xc08L) != 0) {

            this.verifyCodeInput.setButtonText(viewModelCodeState);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.verifyCodeInput.setInputValue(viewModelCode);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.verifyCodeInput.setButtonEnabled(viewModelEnabled);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            this.confirmPasswordInput.setInputValue(viewModelConfirmPassword);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            this.passwordInput.setInputValue(viewModelPassword);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            this.phoneInput.setInputValue(viewModelPhone);
        }
        // Runs after the pushes above, so each included binding applies the values it was just
        // given in the same pass.
        executeBindingsOn(phoneInput);
        executeBindingsOn(verifyCodeInput);
        executeBindingsOn(passwordInput);
        executeBindingsOn(confirmPasswordInput);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        RegisterViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // close the activity currently on top
                com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                // When ActivityUtils reports no top activity, the click does nothing.
                if (com.blankj.utilcode.util.ActivityUtils.getTopActivity() != null) {


                    com.blankj.utilcode.util.ActivityUtils.getTopActivity().finish();
                }
                break;
            }
            case 2: {
                // The register click does nothing until a view model has been set.
                viewModelJavaLangObjectNull = (viewModel) != (null);


                if (viewModelJavaLangObjectNull) {



                    viewModel.register();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
