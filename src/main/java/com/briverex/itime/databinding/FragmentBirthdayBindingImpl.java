/*
 * Maps the fragment_birthday view tree into the ten widget fields plus one private TextView, and
 * binds that TextView's text to the moment's name. Eight widgets are found through the ids in
 * sViewsWithIds, while imgPhoto, tvMonthDay and the TextView at slot 9 are found by binding tag.
 * setMoment, or setVariable with BR.moment, registers the moment in observer slot 1, sets bit 0x2
 * and posts a rebind, and a change reported by the watched moment sets 0x2 through onFieldChange.
 * executeBindings then writes moment.getName(), or null when there is no moment, into that
 * TextView whenever any flag is pending.
 */
package com.briverex.itime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.BR;
import com.briverex.itime.R;

public class FragmentBirthdayBindingImpl extends FragmentBirthdayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot: img_switch 2, lottie 3, tv_year 4, tv_date 6, tv_zodiac 7,
        // countdown_view 8, linear_zodiac 10, img_balloon 11. Slots 1, 5 and 9 are left to tag
        // lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_switch, 2);
        sViewsWithIds.put(R.id.lottie, 3);
        sViewsWithIds.put(R.id.tv_year, 4);
        sViewsWithIds.put(R.id.tv_date, 6);
        sViewsWithIds.put(R.id.tv_zodiac, 7);
        sViewsWithIds.put(R.id.countdown_view, 8);
        sViewsWithIds.put(R.id.linear_zodiac, 10);
        sViewsWithIds.put(R.id.img_balloon, 11);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentBirthdayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 covers slot 0 for the root plus slots 1 to 11. Slot 9 holds the name text
        // kept as mboundView1 rather than as a public field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentBirthdayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots are sized here, and setMoment registers the moment in slot 1.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.briverex.itime.ui.text.CountdownView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        // Only the tag-located views have tags to clear: imgPhoto, tvMonthDay and the slot 9 text
        // below.
        this.imgPhoto.setTag(null);
        this.tvMonthDay.setTag(null);
        // Slot 9 lies between countdownView at 8 and linearZodiac at 10, so the base constructor's
        // casts skip it and it is picked up here.
        this.mboundView1 = (android.widget.TextView) bindings[9];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Flags become 0x1, so the first pass runs even before any moment is set and writes a null
        // name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with the single full-rebind bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero word means the name text has not yet been refreshed for the latest change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For BR.moment the value is cast to Moment, so a value of another type throws
        // ClassCastException. Any other id returns false and the value is ignored.
        if (BR.moment == variableId) {
            setMoment((com.briverex.itime.bean.Moment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoment(@Nullable com.briverex.itime.bean.Moment moment) {
        // Registering before storing swaps the listener from the old moment to the new one.
        // Passing null just removes the old listener.
        updateRegistration(1, moment);
        this.moment = moment;
        synchronized(this) {
            // OR keeps a pending 0x1 bit from invalidateAll while adding 0x2.
            mDirtyFlags |= 0x2L;
        }
        // Notifies callbacks registered on this binding under BR.moment before the rebind is
        // posted.
        notifyPropertyChanged(BR.moment);
        // Posts executeBindings for a later frame, so the name text is not written during this
        // call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of an observed value (fieldId 0 is the whole value) schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                // OR keeps any pending full-rebind bit alongside the new 0x2 bit.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // A fieldId other than 0 leaves the flags alone, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared together under the lock, so a setMoment arriving after
            // this point raises a fresh flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once into a local makes the whole pass use a single moment, even if
        // setMoment runs meanwhile.
        com.briverex.itime.bean.Moment moment = this.moment;
        // Both bits lead to the same update because the name is the only bound value. For example,
        // after invalidateAll the flags are 0x1 and the text is rewritten from the current moment.
        if (dirtyFlags != 0) {
            // A null moment yields null text instead of an exception, and the adapter writes to
            // the TextView only when the new text differs from what it shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, moment != null ? moment.getName() : null);
        }
    }
    // dirty flag: 0x1 full rebind, 0x2 a variable or an observed value changed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
