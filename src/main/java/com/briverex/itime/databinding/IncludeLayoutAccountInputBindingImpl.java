/*
 * Binds the account-input layout in both directions: title goes to a TextView, hint and inputValue
 * go to an EditText, and edits in the EditText go back into inputValue. Each setter stores its
 * value, sets 0x2 under the lock, notifies property observers and requests a rebind. setInputValue
 * also registers the LiveData in local field slot 1, so later value changes arrive through
 * onFieldChange. executeBindings snapshots flags and fields and pushes all three values. It
 * installs the text watcher only on passes that include 0x1, such as the one the constructor
 * requests.
 */
package com.briverex.itime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.BR;
import com.briverex.itime.R;

public class IncludeLayoutAccountInputBindingImpl extends IncludeLayoutAccountInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view is found by id; both private views come from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // inputValue.setValue(text of mboundView2)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // With no LiveData set, the typed text is dropped, and the EditText still shows it.
            if (inputValue != null) {
                inputValue.setValue(callbackArg_0);
            }
        }
    };

    public IncludeLayoutAccountInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeLayoutAccountInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved; setInputValue uses index 1, which must stay below
        // this count.
        super(bindingComponent, root, 2
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets 0x1, so the first executeBindings also attaches the inverse listener.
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

    /**
     * Dispatches by BR id. A value of the wrong type throws ClassCastException at the cast, and an
     * unknown id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.hint == variableId) {
            setHint((java.lang.String) variable);
        }
        else if (BR.inputValue == variableId) {
            setInputValue((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order: store the value, mark dirty under the lock, notify observers, then schedule the
     * rebind that reads the field.
     */
    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setHint(@Nullable java.lang.String hint) {
        this.hint = hint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    @Override
    public void setInputValue(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> inputValue) {
        // Registered before assignment. This drops observation of the previous LiveData and
        // observes the new one; null only unregisters. Value changes are delivered only once a
        // lifecycle owner is set on the binding.
        updateLiveDataRegistration(1, inputValue);
        this.inputValue = inputValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inputValue);
        super.requestRebind();
    }

    /**
     * Reached when the observed inputValue LiveData changes, including changes made by the inverse
     * listener itself.
     */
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
        // Read after the flags are cleared. A setter running concurrently sets new bits and
        // schedules another pass, so its value is not lost.
        java.lang.String title = this.title;
        java.lang.String hint = this.hint;
        androidx.lifecycle.MutableLiveData<java.lang.String> inputValue = this.inputValue;
        // Any nonzero flag rebinds all three values. For example, setHint alone sets 0x2 and still
        // re-applies the title and the text.
        if (dirtyFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
            this.mboundView2.setHint(hint);
            // A null LiveData or a null value gives null text. TextViewBindingAdapter.setText
            // skips text whose contents match, so echoing an edit back does not reset the
            // EditText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, inputValue != null ? inputValue.getValue() : null);
        }
        // Passes with only 0x2 keep the watcher already installed.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
    }
    // dirty flag: 0x1 full rebind, 0x2 a variable or an observed value changed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
