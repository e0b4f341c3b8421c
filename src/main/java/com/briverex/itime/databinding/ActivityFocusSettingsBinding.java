/*
 * Declares the view references and the pomoSettings variable for the activity_focus_settings
 * layout, plus static entry points that build a binding for that layout. A subclass fills the
 * final fields through the constructor and implements setPomoSettings. The inflate and bind
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads that take one.
 */
package com.briverex.itime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFocusSettingsBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton btnOk;
    @NonNull
    public final android.widget.ImageView imgClose;
    /**
     * The four item fields are bindings of included layouts, not views; each one's getRoot gives
     * its view.
     */
    @NonNull
    public final com.briverex.itime.databinding.ItemSettingsSwitchBinding itemAutoNext;
    @NonNull
    public final com.briverex.itime.databinding.ItemSettingsSeekbarBinding itemPomoDuration;
    @NonNull
    public final com.briverex.itime.databinding.ItemSettingsSeekbarBinding itemBreakDuration;
    @NonNull
    public final com.briverex.itime.databinding.ItemSettingsSwitchBinding itemVibrate;
    @NonNull
    public final android.widget.LinearLayout layoutRoot;
    @NonNull
    public final android.widget.TextView tvTitle;
    @Bindable
    protected com.briverex.itime.ui.focus.PomoSettings mPomoSettings;

    /**
     * _localFieldCount is the number of observer slots the subclass will use. The other arguments
     * are stored unchanged, so the subclass must pass them in this order with matching casts.
     */
    protected ActivityFocusSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton btnOk, android.widget.ImageView imgClose, com.briverex.itime.databinding.ItemSettingsSwitchBinding itemAutoNext, com.briverex.itime.databinding.ItemSettingsSeekbarBinding itemPomoDuration, com.briverex.itime.databinding.ItemSettingsSeekbarBinding itemBreakDuration, com.briverex.itime.databinding.ItemSettingsSwitchBinding itemVibrate, android.widget.LinearLayout layoutRoot, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.imgClose = imgClose;
        this.itemAutoNext = itemAutoNext;
        this.itemPomoDuration = itemPomoDuration;
        this.itemBreakDuration = itemBreakDuration;
        this.itemVibrate = itemVibrate;
        this.layoutRoot = layoutRoot;
        this.tvTitle = tvTitle;
    }

    public abstract void setPomoSettings(@Nullable com.briverex.itime.ui.focus.PomoSettings PomoSettings);
    @Nullable
    public com.briverex.itime.ui.focus.PomoSettings getPomoSettings() {
        return mPomoSettings;
    }

    @NonNull
    public static ActivityFocusSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and does not attach the root to anything.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFocusSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding. The cast holds because the
        // binding created for this layout extends this class.
        return (ActivityFocusSettingsBinding) inflateInternal(inflater, com.briverex.itime.R.layout.activity_focus_settings, null, false, component);
    }

    @NonNull
    public static ActivityFocusSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the new root view is added to root during inflation.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFocusSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityFocusSettingsBinding) inflateInternal(inflater, com.briverex.itime.R.layout.activity_focus_settings, root, attachToRoot, component);
    }

    public static ActivityFocusSettingsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityFocusSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Used for a view already inflated from activity_focus_settings; the layout id selects the
        // binding class to create.
        return (ActivityFocusSettingsBinding)bind(component, view, com.briverex.itime.R.layout.activity_focus_settings);
    }
}
