/*
 * Binds the focus detail screen's title text to the scene held by a PomodoroViewModel.
 * setViewModel stores the model and marks it dirty. executeBindings then reads the model's scene
 * LiveData and that LiveData's current scene, registers observers on both, and writes the scene's
 * title into the title view. When either observed object reports a change, onFieldChange sets a
 * dirty bit and a rebind follows. Every read and write of mDirtyFlags happens while holding this
 * object's lock.
 */
package com.briverex.itime.databinding;

import com.briverex.itime.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityFocusDetailBindingImpl extends ActivityFocusDetailBinding {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views looked up by id, each mapped to its slot in the bindings array. Slots 0, 1 and 14
        // are the root, the title text and the stop icon, found by binding tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.briverex.itime.R.id.container, 2);
        sViewsWithIds.put(com.briverex.itime.R.id.iv_close, 3);
        sViewsWithIds.put(com.briverex.itime.R.id.ic_overlap, 4);
        sViewsWithIds.put(com.briverex.itime.R.id.iv_arrow, 5);
        sViewsWithIds.put(com.briverex.itime.R.id.countdown_view, 6);
        sViewsWithIds.put(com.briverex.itime.R.id.btn_switch, 7);
        sViewsWithIds.put(com.briverex.itime.R.id.btn_play, 8);
        sViewsWithIds.put(com.briverex.itime.R.id.btn_setting, 9);
        sViewsWithIds.put(com.briverex.itime.R.id.btn_pause_or_play, 10);
        sViewsWithIds.put(com.briverex.itime.R.id.btn_stop, 11);
        sViewsWithIds.put(com.briverex.itime.R.id.group_un_start, 12);
        sViewsWithIds.put(com.briverex.itime.R.id.group_start, 13);
    }

    // bit mask of bindings waiting to be rebound
    private long mDirtyFlags = -1L;

    /**
     * 15 is the bindings array length, one slot for each index from 0 to 14 used below.
     */
    public ActivityFocusDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views in slot order. The private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityFocusDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed objects: slot 0 holds the scene LiveData and slot 1 the
        // scene itself. These are the same ids used by updateLiveDataRegistration,
        // updateRegistration and onFieldChange. Each cast must match that view's class in the
        // layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[5]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[14]
                , (com.airbnb.lottie.LottieAnimationView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.Group) bindings[12]
                , (androidx.constraintlayout.widget.Group) bindings[13]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.TextView) bindings[6]
        );
        ((android.view.View) bindings[0]).setTag(null);
        // The root and the views found by binding tag have those tags cleared now that mapBindings
        // has read them.
        this.tvTitle.setTag(null);
        this.editButton.setTag(null);
        setRootTag(root);
        // Runs a first full bind, so the title is set even before a model is given; with no model
        // it receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Any bit inside 0xf triggers the same single recompute
            // in executeBindings, so overwriting the other bits loses no work.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-refresh bit 0x8, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 76 is the only variable id this binding accepts; any other id changes nothing and
        // returns false.
        if (76 == variableId) {
            setViewModel((com.briverex.itime.ui.focus.PomodoroViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.briverex.itime.ui.focus.PomodoroViewModel ViewModel) {
        // The model itself gets no observer; only its scene LiveData and scene are observed, once
        // executeBindings registers them. Bit 0x4 makes that registration run again for the new
        // model.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot, so each slot registered in executeBindings needs
        // a case here.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelScenes((androidx.lifecycle.LiveData<com.briverex.itime.bean.PomodoroScene>) object, fieldId);
            case 1:
                return onChangeScene((com.briverex.itime.bean.PomodoroScene) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelScenes(androidx.lifecycle.LiveData<com.briverex.itime.bean.PomodoroScene> ViewModelScenes, int fieldId) {
        // fieldId 0 marks a change of the whole object, which for LiveData is each new value. Any
        // other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScene(com.briverex.itime.bean.PomodoroScene Scene, int fieldId) {
        // Only fieldId 0 sets bit 0x2. A notice for a single property id returns false and leaves
        // the title as it is.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briverex.itime.ui.focus.PomodoroViewModel viewModel = this.viewModel;
        java.lang.String viewModelSceneTitle = null;
        androidx.lifecycle.LiveData<com.briverex.itime.bean.PomodoroScene> viewModelScenes = null;
        com.briverex.itime.bean.PomodoroScene sceneGetValue = null;

        // 0xf covers all four bits, so a new model, a new LiveData value, a scene change or a full
        // refresh each recompute the title. Example: a new scene posted to the LiveData sets 0x1,
        // and 0x1 & 0xf is nonzero.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    viewModelScenes = viewModel.getSceneData();
                }
                // Registrations follow the current objects on each pass. A new LiveData or scene
                // moves the observer over, and null drops the old one, so a replaced scene no
                // longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelScenes);


                if (viewModelScenes != null) {
                    sceneGetValue = viewModelScenes.getValue();
                }
                updateRegistration(1, sceneGetValue);


                if (sceneGetValue != null) {
                    viewModelSceneTitle = sceneGetValue.getTitle();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // If the view model, its LiveData, the held scene or its title is null, null is passed
            // and the title ends up empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelSceneTitle);
        }
    }
}
