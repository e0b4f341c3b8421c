/*
 * Binds one Moment onto a birthday list item. It puts the moment's name into a text view and
 * passes the moment to a countdown view, a date view and a title text built by an extension
 * function. Views with ids are found through the id table, and the remaining views are found
 * through binding tags. setMoment sets a dirty bit and requests a rebind; executeBindings then
 * reapplies all four bindings whenever any bit is set.
 */
package com.briverex.itime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.BR;
import com.briverex.itime.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import com.briverex.itime.bean.Moment;
import com.briverex.itime.ui.MediaStyleBackground;
import com.briverex.itime.ui.StateEasySwipeLayout;
import com.briverex.itime.ui.text.CountdownView;

public class ItemBirthdayExpandBindingImpl extends ItemBirthdayExpandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slots 3, 4 and 10 are
        // absent here, so mapBindings fills them from the layout's binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.countdown_view, 2);
        sViewsWithIds.put(R.id.linear_layout, 5);
        sViewsWithIds.put(R.id.media_background, 6);
        sViewsWithIds.put(R.id.swipe_layout, 7);
        sViewsWithIds.put(R.id.tv_date, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_name, 11);
        sViewsWithIds.put(R.id.iv_share, 12);
    }
    // views

    public ItemBirthdayExpandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indices 0 to 12, which is the highest index read in the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemBirthdayExpandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable slot count passed up. setMoment registers no observer, so only
        // setter calls and invalidateAll lead to rebinds.
        super(bindingComponent, root, 1
            , (CardView) bindings[1]
            , (CountdownView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[5]
            , (MediaStyleBackground) bindings[6]
            , (StateEasySwipeLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        // The three views reached through tags have their binding tags cleared after mapping.
        this.ivCover.setTag(null);
        this.ivBadge.setTag(null);
        this.tvDetail.setTag(null);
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
        if (BR.moment == variableId) {
            setMoment((Moment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoment(@Nullable Moment moment) {
        // The Moment is stored as a plain reference and is not watched. Changing its fields later
        // leaves the views as they are until setMoment or invalidateAll runs again.
        this.mMoment = moment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.moment);
        super.requestRebind();
    }

    /**
     * Returns true only for fieldId 0, after marking the 0x2 bit.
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
        // The flags are swapped to zero under the lock, so hasPendingBindings turns false as soon
        // as this pass starts.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Moment moment = this.mMoment;
        // With a null moment, tvName gets null text, null is passed on to each AvatarLoader call,
        // and bindText receives null because no anniversary text is built.
        if (dirtyFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, moment != null ? moment.getName() : null);
            com.briverex.itime.databinding.adapter.AvatarLoader.bindCountdown(this.countdownView, moment);
            com.briverex.itime.databinding.adapter.AvatarLoader.bindDate(this.tvDate, moment);
            // the age, as the collapsed row shows it
            com.briverex.itime.databinding.adapter.AvatarLoader.bindText(this.tvTitle, moment != null ? com.briverex.itime.util.ext.MomentExtKt.getAnniversaryText(moment, false, false) : null);
        }
    }
    // dirty flag: 0x1 full rebind, 0x2 a variable or an observed value changed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
