/*
 * Binds a title label, a hinted text field and a two-way text value for an included
 * account-password layout. Setters store a value, raise a dirty bit and ask for a rebind.
 * executeBindings later copies only the dirty values into the three views. The text value is a
 * MutableLiveData observed in local slot 0, so its updates mark the binding dirty, while typing in
 * the field flows back into it through the textInputvalue listener. That listener is attached only
 * on a full rebind, so invalidateAll must run once, as the constructor does, before edits reach
 * the LiveData.
 */
package com.briverex.itime.databinding;

import com.briverex.itime.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IncludeLayoutAccountPasswordBindingImpl extends IncludeLayoutAccountPasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textInputvalue = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of inputValue.get()
            //         is inputValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            androidx.lifecycle.MutableLiveData<java.lang.String> inputValue = mInputValue;
            // inputValue != null
            boolean inputValueJavaLangObjectNull = false;



            inputValueJavaLangObjectNull = (inputValue) != (null);
            if (inputValueJavaLangObjectNull) {




                inputValue.setValue(((java.lang.String) callbackArg_0));
            }
        }
    };

    public IncludeLayoutAccountPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the label at 1 and the field at 2; no view is looked up by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeLayoutAccountPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observed local field, the LiveData registered in
        // slot 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough, because every mask in executeBindings (0x9, 0xa, 0xc,
                // 0x8) contains it: all views refresh and the text watcher is attached.
                mDirtyFlags = 0x8L;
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
        // Any id other than the three handled here is reported with false.
        if (69 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (75 == variableId) {
            setInputValue((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else if (29 == variableId) {
            setHint((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setInputValue(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> InputValue) {
        // Registration moves the observer from any earlier LiveData to this one before the field
        // is stored, so the old one no longer marks this binding dirty.
        updateLiveDataRegistration(0, InputValue);
        this.mInputValue = InputValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inputValue);
        super.requestRebind();
    }
    @Override
    public void setHint(@Nullable java.lang.String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInputValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInputValue(androidx.lifecycle.MutableLiveData<java.lang.String> InputValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock and views are written outside it, so a
            // setter running meanwhile raises a fresh bit and gets its own rebind instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        androidx.lifecycle.MutableLiveData<java.lang.String> inputValue = mInputValue;
        java.lang.String hint = mHint;
        java.lang.String inputValueGetValue = null;

        // Mask 0x9 means the value bit or the full-refresh bit; a null LiveData or a null value
        // leaves the text null.
        if ((dirtyFlags & 0x9L) != 0) {



                if (inputValue != null) {
                    // read inputValue.getValue()
                    inputValueGetValue = inputValue.getValue();
                }
        }
        // Example: setTitle raises 0x2; 0x2 & 0xa is non-zero while 0x2 & 0xc and 0x2 & 0x9 are
        // zero, so only the label changes.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView2.setHint(hint);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, inputValueGetValue);
        }
        // Only a full refresh installs the watcher, which keeps it from being added again on each
        // value change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputvalue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inputValue
        flag 1 (0x2L): title
        flag 2 (0x4L): hint
        flag 3 (0x8L): null
    flag mapping end*/
}
