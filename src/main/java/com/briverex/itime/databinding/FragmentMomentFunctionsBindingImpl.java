/*
 * Concrete binding that fills FragmentMomentFunctionsBinding's views from the bound
 * DetailViewModel. Setters record which inputs changed as bits in mDirtyFlags and ask for a
 * rebind. Later, executeBindings takes and clears those bits under the object lock. When the
 * viewModel bit or the invalidate-all bit is set, it passes the model's position to every button
 * and the model's color to the layout's background tint.
 */
package com.briverex.itime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.databinding.adapter.AvatarLoader;

public class FragmentMomentFunctionsBindingImpl extends FragmentMomentFunctionsBinding {

    /**
     * Both tables are null, so mapBindings finds every view by its binding tag, none by resource
     * id and none through included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public FragmentMomentFunctionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six binding slots, one for each tagged view: the LinearLayout root and the five buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMomentFunctionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout's tags, not the button names. Slot 1 is buttonFourth, slot
        // 2 buttonSecond, slot 3 buttonThird, slot 4 buttonFifth and slot 5 buttonFirst. The 1
        // reserves one observed-field slot, which onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (com.briverex.itime.ui.MomentFunctionButton) bindings[5]
            , (com.briverex.itime.ui.MomentFunctionButton) bindings[2]
            , (com.briverex.itime.ui.MomentFunctionButton) bindings[3]
            , (com.briverex.itime.ui.MomentFunctionButton) bindings[1]
            , (com.briverex.itime.ui.MomentFunctionButton) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to find these views.
        this.buttonFirst.setTag(null);
        this.buttonSecond.setTag(null);
        this.buttonThird.setTag(null);
        this.buttonFourth.setTag(null);
        this.buttonFifth.setTag(null);
        this.functionsLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the invalidate-all bit, so the first pass binds everything even if no setter has
        // run; this replaces the all-ones initial value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: earlier bits can be dropped because 0x4 alone already
                // passes the 0x6 test in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Any id other than the two handled here changes nothing and returns false.
        if (45 == variableId) {
            setMoment((com.briverex.itime.bean.Moment) variable);
        }
        else if (com.briverex.itime.BR.viewModel == variableId) {
            setViewModel((com.briverex.itime.ui.moment.DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.briverex.itime.ui.moment.DetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 alone triggers a full rebind of the views, since 0x2 & 0x6 = 0x2, which is
            // non-zero.
            mDirtyFlags |= 0x2L;
        }
        // Notifies callbacks registered on this binding that its viewModel property changed.
        notifyPropertyChanged(com.briverex.itime.BR.viewModel);
        // Schedules a pass rather than binding now, so several setter calls made before it runs
        // share one executeBindings.
        super.requestRebind();
    }
    @Override
    public void setMoment(@Nullable com.briverex.itime.bean.Moment Moment) {
        this.mMoment = Moment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMoment((com.briverex.itime.bean.Moment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMoment(com.briverex.itime.bean.Moment Moment, int fieldId) {
        // Only fieldId 0 sets the moment bit; any other property id is ignored and returns false.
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
            // Snapshot first, then clear under the lock. A setter that runs during this pass sets
            // fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when viewModel is null: every button gets position 0 and the tint gets
        // color 0, which is fully transparent in ARGB.
        int viewModelPosition = 0;
        int viewModelColor = 0;
        com.briverex.itime.ui.moment.DetailViewModel viewModel = mViewModel;

        // 0x6 is the viewModel bit 0x2 OR the invalidate-all bit 0x4. A pending moment bit on its
        // own reads nothing and updates no view, because 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.color
                    viewModelColor = viewModel.getColor();
                    // read viewModel.position
                    viewModelPosition = viewModel.getPosition();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All five buttons receive the same position value; only the button instance differs
            // between these calls.
            AvatarLoader.bindFunctionButton(this.buttonFirst, viewModelPosition);
            AvatarLoader.bindFunctionButton(this.buttonSecond, viewModelPosition);
            AvatarLoader.bindFunctionButton(this.buttonThird, viewModelPosition);
            AvatarLoader.bindFunctionButton(this.buttonFourth, viewModelPosition);
            AvatarLoader.bindFunctionButton(this.buttonFifth, viewModelPosition);
            // setBackgroundTintList exists only from API 21, so on older devices the layout keeps
            // its own background untouched.
            if(getBuildSdkInt() >= 21) {
                this.functionsLayout.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelColor));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moment
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
