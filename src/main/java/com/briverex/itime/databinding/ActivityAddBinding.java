/*
 * Declares the data-binding contract for the activity_add screen: typed references to its views
 * plus a bindable Moment that the concrete subclass pushes into those views. The static inflate
 * and bind overloads resolve the layout through ViewDataBinding and cast the result to this type;
 * the overloads without a component argument use DataBindingUtil's default component. setMoment is
 * abstract so the subclass can register for Moment changes and schedule a rebind, while getMoment
 * returns the stored field.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.briverex.itime.R;
import com.briverex.itime.bean.Moment;

public abstract class ActivityAddBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnSave;

    @NonNull
    public final ImageView iconAddTag;

    @NonNull
    public final ImageView iconAlarm;

    @NonNull
    public final ImageView iconWidget;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imgAutoDelete;

    /**
     * Typed as ImageView here; the subclass gives it a background color during the first full
     * binding and passes the Moment's image value to AddActivity.bindAddImage for it.
     */
    @NonNull
    public final ImageView viewBackground;

    @NonNull
    public final ConstraintLayout layoutAlert;

    @NonNull
    public final ConstraintLayout layoutStartTime;

    @NonNull
    public final LinearLayout linearLayout6;

    @NonNull
    public final ImageView mIconDate;

    @NonNull
    public final ImageView mIconImage;

    @NonNull
    public final ImageView mIconPeriod;

    @NonNull
    public final NestedScrollView mNestedScrollView;

    @NonNull
    public final RelativeLayout mRippleImage;

    @NonNull
    public final TextView tvDetail;

    /**
     * Two-way: the subclass writes the Moment's name into this field and copies user edits back
     * into the Moment.
     */
    @NonNull
    public final EditText etTitle;

    /**
     * Two-way like etTitle, but bound to the Moment's note.
     */
    @NonNull
    public final EditText note;

    /**
     * Its text is derived from the Moment's numeric period type rather than set directly.
     */
    @NonNull
    public final TextView tvPeriod;

    @NonNull
    public final RelativeLayout rltAddTag;

    @NonNull
    public final RelativeLayout rltAutoDelete;

    @NonNull
    public final ConstraintLayout rltDate;

    @NonNull
    public final RelativeLayout rltPeriod;

    @NonNull
    public final RelativeLayout rltPushToWidget;

    @NonNull
    public final SwitchMaterial switchPushToWidget;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView tvAlert;

    @NonNull
    public final TextView tvExpiryAction;

    @NonNull
    public final TextView tvDateLabel;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvSelectedTags;

    /**
     * Set by the subclass's setMoment; while it is null, executeBindings feeds null text and
     * period type 0 to the bound views.
     */
    @Bindable
    protected Moment mMoment;

    /**
     * Parameter order must match the order in which the subclass casts its mapped view slots, or
     * views land in the wrong fields or fail on the cast. Several parameters are stored under
     * other field names: mTvDateTime becomes tvDetail, name becomes etTitle, period becomes
     * tvPeriod, tvAlertDesc becomes tvAlert, tvLabelDate becomes tvDateLabel and tvTags becomes
     * tvSelectedTags.
     */
    protected ActivityAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 FrameLayout adContainer, ImageView btnBack, ImageView btnSave, ImageView iconAddTag,
                                 ImageView iconAlarm, ImageView iconWidget, ImageView imageView3, ImageView imgAutoDelete,
                                 ImageView viewBackground, ConstraintLayout layoutAlert, ConstraintLayout layoutStartTime,
                                 LinearLayout linearLayout6, ImageView mIconDate, ImageView mIconImage, ImageView mIconPeriod,
                                 NestedScrollView mNestedScrollView, RelativeLayout mRippleImage, TextView mTvDateTime,
                                 EditText name, EditText note, TextView period, RelativeLayout rltAddTag,
                                 RelativeLayout rltAutoDelete, ConstraintLayout rltDate, RelativeLayout rltPeriod,
                                 RelativeLayout rltPushToWidget, SwitchMaterial switchPushToWidget, TextView textView2,
                                 TextView textView3, TextView tvAlertDesc, TextView tvExpiryAction, TextView tvLabelDate,
                                 TextView tvStartTime, TextView tvTags) {
        // _localFieldCount sets how many observable objects this binding can register listeners
        // on; the subclass passes 1, used for the Moment.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer=adContainer; this.btnBack=btnBack; this.btnSave=btnSave;
        this.iconAddTag=iconAddTag; this.iconAlarm=iconAlarm; this.iconWidget=iconWidget;
        this.imageView3=imageView3; this.imgAutoDelete=imgAutoDelete; this.viewBackground=viewBackground;
        this.layoutAlert=layoutAlert; this.layoutStartTime=layoutStartTime; this.linearLayout6=linearLayout6;
        this.mIconDate=mIconDate; this.mIconImage=mIconImage; this.mIconPeriod=mIconPeriod;
        this.mNestedScrollView=mNestedScrollView; this.mRippleImage=mRippleImage; this.tvDetail=mTvDateTime;
        this.etTitle=name; this.note=note; this.tvPeriod=period; this.rltAddTag=rltAddTag;
        this.rltAutoDelete=rltAutoDelete; this.rltDate=rltDate; this.rltPeriod=rltPeriod;
        this.rltPushToWidget=rltPushToWidget; this.switchPushToWidget=switchPushToWidget;
        this.textView2=textView2; this.textView3=textView3; this.tvAlert=tvAlertDesc;
        this.tvExpiryAction=tvExpiryAction; this.tvDateLabel=tvLabelDate; this.tvStartTime=tvStartTime;
        this.tvSelectedTags=tvTags;
    }

    public abstract void setMoment(@Nullable Moment moment);

    @Nullable
    public Moment getMoment() {
        return this.mMoment;
    }

    @NonNull
    public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload with no parent, so the layout is inflated detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_add and returns the binding created for it,
        // cast to this type; root and attachToRoot are passed straight through.
        return ViewDataBinding.<ActivityAddBinding>inflateInternal(inflater, R.layout.activity_add, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAddBinding>inflateInternal(inflater, R.layout.activity_add, null, false, component);
    }

    /**
     * Binds an already inflated activity_add view instead of inflating a new one.
     */
    public static ActivityAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout ID tells ViewDataBinding which binding to build for the existing view; the
        // result is cast to this type.
        return (ActivityAddBinding) ViewDataBinding.bind(component, view, R.layout.activity_add);
    }
}
