/*
 * Binds the focus settings screen to a PomoSettings object and drives four included rows: two
 * seekbar rows for the focus and break durations, and two switch rows. setPomoSettings registers
 * an observer on the settings and marks them dirty. onFieldChange turns notices from the settings
 * or the rows into bits of mDirtyFlags. executeBindings reads the settings, formats both duration
 * titles and sets the switches; on a full refresh it also sets the fixed icons, texts and seekbar
 * maxima. Each pass ends by running the rows' pending bindings, and invalidateAll,
 * hasPendingBindings and setLifecycleOwner are each passed on to all four rows.
 */
package com.briverex.itime.databinding;

import com.briverex.itime.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityFocusSettingsBindingImpl extends ActivityFocusSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are nine slots in all. Slot 0 is the scroll root and slot 1 the linear layout that
        // holds the four includes at slots 2 to 5; slots 6 to 8 are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"item_settings_seekbar","item_settings_seekbar","item_settings_switch","item_settings_switch"},
            new int[] {2,3,4,5},
            new int[] {com.briverex.itime.R.layout.item_settings_seekbar,
                com.briverex.itime.R.layout.item_settings_seekbar,
                com.briverex.itime.R.layout.item_settings_switch,
                com.briverex.itime.R.layout.item_settings_switch});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.briverex.itime.R.id.tv_title, 6);
        sViewsWithIds.put(com.briverex.itime.R.id.btn_ok, 7);
        sViewsWithIds.put(com.briverex.itime.R.id.img_close, 8);
    }

    @NonNull
    private final androidx.core.widget.NestedScrollView scrollRoot;

    // bit mask of bindings waiting to be rebound
    private long mDirtyFlags = -1L;

    public ActivityFocusSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityFocusSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 5 observer slots: 0 is the auto-next row, 1 the focus-duration row, 2 the
        // vibrate row, 3 the break-duration row and 4 the settings object. These match the cases
        // in onFieldChange. Observer slot numbers are separate from the bindings array indexes
        // cast here.
        super(bindingComponent, root, 5
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (com.briverex.itime.databinding.ItemSettingsSwitchBinding) bindings[4]
                , (com.briverex.itime.databinding.ItemSettingsSeekbarBinding) bindings[2]
                , (com.briverex.itime.databinding.ItemSettingsSeekbarBinding) bindings[3]
                , (com.briverex.itime.databinding.ItemSettingsSwitchBinding) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[6]
        );
        // Ties each row's binding to this one, so the rows are rebound within this binding's pass
        // through executeBindingsOn at its end.
        setContainedBinding(this.itemAutoNext);
        setContainedBinding(this.itemPomoDuration);
        setContainedBinding(this.itemBreakDuration);
        setContainedBinding(this.itemVibrate);
        this.layoutRoot.setTag(null);
        // The scroll root is held only in this class. Like the layout root, it still needs its
        // binding tag cleared.
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the full-refresh bit. It is the only bit that sets the fixed icons, texts
            // and maxima, and it also selects all three settings reads in executeBindings.
            mDirtyFlags = 0x80L;
        }
        // Rows keep flags of their own, so they are invalidated separately.
        itemPomoDuration.invalidateAll();
        itemBreakDuration.invalidateAll();
        itemAutoNext.invalidateAll();
        itemVibrate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any row counts, because the rows are bound within this binding's pass.
        if (itemPomoDuration.hasPendingBindings()) {
            return true;
        }
        if (itemBreakDuration.hasPendingBindings()) {
            return true;
        }
        if (itemAutoNext.hasPendingBindings()) {
            return true;
        }
        if (itemVibrate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 51 is the only variable id accepted; any other id returns false and changes nothing.
        if (51 == variableId) {
            setPomoSettings((com.briverex.itime.ui.focus.PomoSettings) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPomoSettings(@Nullable com.briverex.itime.ui.focus.PomoSettings PomoSettings) {
        // Moves the observer from the previous settings object to this one before the field is
        // replaced; passing null just removes it.
        updateRegistration(4, PomoSettings);
        this.mPomoSettings = PomoSettings;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.pomoSettings);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each row gets the same owner, so any LiveData a row binds is observed under this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        itemPomoDuration.setLifecycleOwner(lifecycleOwner);
        itemBreakDuration.setLifecycleOwner(lifecycleOwner);
        itemAutoNext.setLifecycleOwner(lifecycleOwner);
        itemVibrate.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases are the observer slots fixed in the constructor. Bits 0x1 to 0x8 from the row
        // cases select none of the settings reads below. A row change therefore only causes a pass
        // that ends with executeBindingsOn on the rows.
        switch (localFieldId) {
            case 0 :
                return onChangeAutoNextBinding((com.briverex.itime.databinding.ItemSettingsSwitchBinding) object, fieldId);
            case 1 :
                return onChangePomoDurationBinding((com.briverex.itime.databinding.ItemSettingsSeekbarBinding) object, fieldId);
            case 2 :
                return onChangeVibrateBinding((com.briverex.itime.databinding.ItemSettingsSwitchBinding) object, fieldId);
            case 3 :
                return onChangeBreakDurationBinding((com.briverex.itime.databinding.ItemSettingsSeekbarBinding) object, fieldId);
            case 4 :
                return onChangeSettings((com.briverex.itime.ui.focus.PomoSettings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAutoNextBinding(com.briverex.itime.databinding.ItemSettingsSwitchBinding AutoNextBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePomoDurationBinding(com.briverex.itime.databinding.ItemSettingsSeekbarBinding PomoDurationBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVibrateBinding(com.briverex.itime.databinding.ItemSettingsSwitchBinding VibrateBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBreakDurationBinding(com.briverex.itime.databinding.ItemSettingsSeekbarBinding BreakDurationBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    // 52 and 60 are the property ids of pomoTime and shortBreakTime
    private boolean onChangeSettings(com.briverex.itime.ui.focus.PomoSettings Settings, int fieldId) {
        // A whole-object change sets 0x10, which selects every settings read. pomoTime and
        // shortBreakTime notices set 0x20 and 0x40, so only the matching title is rebuilt. Any
        // other id returns false, so the switches follow the settings only on a fieldId 0 notice
        // or a full refresh.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String brkTime = null;
        boolean settingsVibrate = false;
        int settingsPomoTime = 0;
        java.lang.String pomoTime = null;
        boolean settingsAutoNext = false;
        int settingsShortBreakTime = 0;
        com.briverex.itime.ui.focus.PomoSettings settings = this.mPomoSettings;

        // When settings is null, the reads keep their defaults of 0 and false. The titles then
        // still format with 0, and both switches are set unchecked.
        if ((dirtyFlags & 0xf0L) != 0) {

            // 0x90 is the full-refresh bit plus the whole-settings bit; neither property bit
            // reaches the switches.
            if ((dirtyFlags & 0x90L) != 0) {

                if (settings != null) {
                    // read Settings.vibrate
                    settingsVibrate = settings.getVibrate();
                    // read Settings.autoNext
                    settingsAutoNext = settings.isAutoNext();
                }
            }
            // 0xd0 adds the shortBreakTime bit. Example: a shortBreakTime notice sets 0x40. 0x40 &
            // 0xd0 is nonzero, so the break title is rebuilt, while 0x40 & 0xb0 and 0x40 & 0x90
            // are zero, leaving the focus title and the switches as they are.
            if ((dirtyFlags & 0xd0L) != 0) {

                if (settings != null) {
                    // read Settings.shortBreakTime
                    settingsShortBreakTime = settings.getShortBreakTime();
                }

                // String.format fills the resource string's placeholder with the int read above,
                // using the default locale.
                brkTime = java.lang.String.format(getRoot().getResources().getString(com.briverex.itime.R.string.break_duration), settingsShortBreakTime);
            }
            // 0xb0 uses the pomoTime bit in place of the shortBreakTime bit.
            if ((dirtyFlags & 0xb0L) != 0) {

                if (settings != null) {
                    // read Settings.pomoTime
                    settingsPomoTime = settings.getPomoTime();
                }

                pomoTime = java.lang.String.format(getRoot().getResources().getString(com.briverex.itime.R.string.pomo_duration), settingsPomoTime);
            }
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.itemAutoNext.setChecked(settingsAutoNext);
            this.itemVibrate.setChecked(settingsVibrate);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            this.itemAutoNext.setDescription(getRoot().getResources().getString(com.briverex.itime.R.string.auto_next_pomo));
            this.itemAutoNext.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.briverex.itime.R.drawable.ic_play_circle));
            this.itemAutoNext.setTitle(getRoot().getResources().getString(com.briverex.itime.R.string.auto_start));
            this.itemPomoDuration.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.briverex.itime.R.drawable.ic_hourglass_empty_white_24dp));
            // The maxima, like the icons and fixed texts, are set only on a full refresh and are
            // not touched on later passes.
            this.itemPomoDuration.setMax(119);
            this.itemBreakDuration.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.briverex.itime.R.drawable.ic_coffee));
            this.itemBreakDuration.setMax(59);
            this.itemVibrate.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.briverex.itime.R.drawable.ic_vibrate));
            this.itemVibrate.setTitle(getRoot().getResources().getString(com.briverex.itime.R.string.vibrate_after_stop));
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            this.itemPomoDuration.setTitle(pomoTime);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.itemBreakDuration.setTitle(brkTime);
        }
        // Rows run last, so the values just passed to their setters are applied in this same pass
        // rather than waiting for a separate rebind of their own.
        executeBindingsOn(itemPomoDuration);
        executeBindingsOn(itemBreakDuration);
        executeBindingsOn(itemAutoNext);
        executeBindingsOn(itemVibrate);
    }
}
