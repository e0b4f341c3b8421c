/*
 * Declares the binding for the activity_alert layout: typed references to its button, card, icons
 * and text views, including an EvaporateTextView, plus a bindable Moment. The inflate and bind
 * overloads delegate to ViewDataBinding with R.layout.activity_alert and, when no component is
 * given, DataBindingUtil's default component. setMoment is abstract, so which views show Moment
 * data is decided by the concrete subclass, and getMoment returns whatever it last stored.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.briverex.itime.R;
import com.briverex.itime.bean.Moment;
import com.briverex.itime.ui.text.EvaporateTextView;

public abstract class ActivityAlertBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnAction;

    @NonNull
    public final CardView cardAlert;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final EvaporateTextView txtEvaporate;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtDesc;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtTag;

    /**
     * Stored by the subclass's setMoment and returned by getMoment; null until a Moment is set.
     */
    @Bindable
    protected Moment mMoment;

    /**
     * Parameter order must match what the concrete subclass passes; each view is stored in the
     * field of the same name.
     */
    protected ActivityAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    MaterialButton btnAction, CardView cardAlert, ImageView imgIcon, ImageView imgClose,
                                    EvaporateTextView txtEvaporate, TextView txtTitle, TextView txtDesc, TextView txtTime,
                                    TextView txtDate, TextView txtTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.cardAlert = cardAlert;
        this.imgIcon = imgIcon;
        this.imgClose = imgClose;
        this.txtEvaporate = txtEvaporate;
        this.txtTitle = txtTitle;
        this.txtDesc = txtDesc;
        this.txtTime = txtTime;
        this.txtDate = txtDate;
        this.txtTag = txtTag;
    }

    public abstract void setMoment(@Nullable Moment moment);

    @Nullable
    public Moment getMoment() {
        return this.mMoment;
    }

    @NonNull
    public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the inflated layout is not attached to any view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns the binding created for it, cast to this type; root and
        // attachToRoot are passed straight to the inflation.
        return ViewDataBinding.<ActivityAlertBinding>inflateInternal(inflater, R.layout.activity_alert, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAlertBinding>inflateInternal(inflater, R.layout.activity_alert, null, false, component);
    }

    public static ActivityAlertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAlertBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout ID tells ViewDataBinding which binding to build for an already inflated
        // activity_alert view.
        return (ActivityAlertBinding) ViewDataBinding.bind(component, view, R.layout.activity_alert);
    }
}
