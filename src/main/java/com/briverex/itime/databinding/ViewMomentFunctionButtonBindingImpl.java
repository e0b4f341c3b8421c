/*
 * Binds the seven button inputs onto a title text view, a main icon, a left icon and the root's
 * activated state. Each setter stores its value, sets the 0x2 dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the bits under the lock and reapplies every input at
 * once, since the bits do not say which input changed. No observable is registered, so a rebind
 * starts only from the setters or invalidateAll.
 */
package com.briverex.itime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.BR;
import com.briverex.itime.R;

public class ViewMomentFunctionButtonBindingImpl extends ViewMomentFunctionButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only img_icon has an id; the text view and the left icon are found by their layout tags
        // in slots 2 and 3.
        sViewsWithIds.put(R.id.img_icon, 1);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ViewMomentFunctionButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewMomentFunctionButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // mboundView1 is the text view in slot 2 and mboundView2 is the left icon in slot 3; the
        // numbers in the names do not match the slots.
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[3];
        this.mboundView2.setTag(null);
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
        // Dispatch is by BR id, and a value of the wrong type for its id fails the cast with a
        // ClassCastException.
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.icon == variableId) {
            setIcon((java.lang.Integer) variable);
        }
        else if (BR.leftIcon == variableId) {
            setLeftIcon((java.lang.Integer) variable);
        }
        else if (BR.showLeftIcon == variableId) {
            setShowLeftIcon((java.lang.Boolean) variable);
        }
        else if (BR.color == variableId) {
            setColor((java.lang.Integer) variable);
        }
        else if (BR.checkable == variableId) {
            setCheckable((java.lang.Boolean) variable);
        }
        else if (BR.checked == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String title) {
        // Every setter marks the same 0x2 bit, so setting several inputs before the pending rebind
        // runs still yields a single pass over all of them.
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable java.lang.Integer icon) {
        this.icon = icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    public void setLeftIcon(@Nullable java.lang.Integer leftIcon) {
        this.leftIcon = leftIcon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.leftIcon);
        super.requestRebind();
    }

    @Override
    public void setShowLeftIcon(@Nullable java.lang.Boolean showLeftIcon) {
        this.showLeftIcon = showLeftIcon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showLeftIcon);
        super.requestRebind();
    }

    @Override
    public void setColor(@Nullable java.lang.Integer color) {
        this.color = color;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.color);
        super.requestRebind();
    }

    @Override
    public void setCheckable(@Nullable java.lang.Boolean checkable) {
        this.checkable = checkable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.checkable);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable java.lang.Boolean checked) {
        this.checked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.checked);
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
            // Clearing inside the lock means a setter that runs during this pass sets the bit
            // again and schedules another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.Integer icon = this.icon;
        java.lang.Integer leftIcon = this.leftIcon;
        java.lang.Boolean showLeftIcon = this.showLeftIcon;
        java.lang.Integer color = this.color;
        java.lang.Boolean checkable = this.checkable;
        java.lang.Boolean checked = this.checked;
        // A nonzero snapshot means something changed, and all views are then updated together.
        if (dirtyFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
            // Null or 0 leaves the current image in place rather than clearing it, so resource id
            // 0 cannot reset the icon.
            if (icon != null && icon != 0) this.imgIcon.setImageResource(icon);
            if (leftIcon != null && leftIcon != 0) this.mboundView2.setImageResource(leftIcon);
            // safeUnbox turns null into false, so the left icon is GONE unless showLeftIcon is
            // exactly true.
            this.mboundView2.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(showLeftIcon) ? android.view.View.VISIBLE : android.view.View.GONE);
            // Both null and -1 skip tinting and leave whatever filter was applied before; any
            // other color int is applied as the filter.
            if (color != null && color != -1) this.imgIcon.setColorFilter(color);
            // Activated only when both flags are true: checkable true with checked null gives
            // false, and so does checkable null with checked true.
            this.getRoot().setActivated(androidx.databinding.ViewDataBinding.safeUnbox(checkable) && androidx.databinding.ViewDataBinding.safeUnbox(checked));
        }
    }
    // dirty flag: 0x1 full rebind, 0x2 a variable or an observed value changed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
