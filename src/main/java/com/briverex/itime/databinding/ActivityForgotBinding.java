/*
 * Declares the views of the activity_forgot layout, including four included input bindings, along
 * with a ForgotViewModel variable and static entry points that inflate or bind that layout. A
 * subclass fills the final fields through the constructor and implements setViewModel. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads that take one.
 */
package com.briverex.itime.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityForgotBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout layoutRoot;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    /**
     * The include fields hold bindings of included layouts. Both password fields use the same
     * binding class, one for each included copy of that layout.
     */
    @NonNull
    public final com.briverex.itime.databinding.IncludeLayoutAccountInputCodeBinding includeCodeInput;
    @NonNull
    public final com.briverex.itime.databinding.IncludeLayoutAccountPasswordBinding includePasswordInput;
    @NonNull
    public final com.briverex.itime.databinding.IncludeLayoutAccountPasswordBinding includeConfirmPasswordInput;
    @NonNull
    public final com.briverex.itime.databinding.IncludeLayoutAccountInputBinding includeAccountInput;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Written only by the subclass's setViewModel; getViewModel returns the value last set, or
     * null before any is set.
     */
    @Bindable
    protected com.briverex.itime.ui.account.forgot.ForgotViewModel mViewModel;

    /**
     * Arguments are stored unchanged, so the subclass must pass them in this order with matching
     * casts. _localFieldCount tells ViewDataBinding how many observer slots to keep.
     */
    protected ActivityForgotBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutRoot, android.widget.TextView tvSubtitle, com.briverex.itime.databinding.IncludeLayoutAccountInputCodeBinding includeCodeInput, com.briverex.itime.databinding.IncludeLayoutAccountPasswordBinding includePasswordInput, com.briverex.itime.databinding.IncludeLayoutAccountPasswordBinding includeConfirmPasswordInput, com.briverex.itime.databinding.IncludeLayoutAccountInputBinding includeAccountInput, ImageView imgBack, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.tvSubtitle = tvSubtitle;
        this.includeCodeInput = includeCodeInput;
        this.includePasswordInput = includePasswordInput;
        this.includeConfirmPasswordInput = includeConfirmPasswordInput;
        this.includeAccountInput = includeAccountInput;
        this.imgBack = imgBack;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable com.briverex.itime.ui.account.forgot.ForgotViewModel ViewModel);
    @Nullable
    public com.briverex.itime.ui.account.forgot.ForgotViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityForgotBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and does not attach the root to anything.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForgotBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // The cast holds because the binding created for activity_forgot is a subclass of this
        // type.
        return (ActivityForgotBinding) inflateInternal(inflater, com.briverex.itime.R.layout.activity_forgot, null, false, component);
    }

    @NonNull
    public static ActivityForgotBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the root view is added to root during inflation.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForgotBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityForgotBinding) inflateInternal(inflater, com.briverex.itime.R.layout.activity_forgot, root, attachToRoot, component);
    }

    public static ActivityForgotBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityForgotBinding bind(@NonNull View view, @Nullable Object component) {
        // Used for a view already inflated from activity_forgot; the layout id selects the binding
        // class to build.
        return (ActivityForgotBinding)bind(component, view, com.briverex.itime.R.layout.activity_forgot);
    }
}
