/*
 * Concrete binding for the moment list screen. It binds no expressions of its own and mostly
 * coordinates the two included card bindings. Static tables tell mapBindings where each view
 * lives: most views are looked up by id, and the card container has an include entry. The
 * constructor links both cards to this binding. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also pass their call on to both cards, and executeBindings runs both cards. A
 * whole-object change reported by either card sets a dirty bit, which executeBindings clears
 * before running the cards' pending bindings.
 */
package com.briverex.itime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMomentListBindingImpl extends FragmentMomentListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 16 binding slots in total: the root and the card container by tag (0 and 1), the two
        // includes (2 and 3) and twelve views found by id (4 to 15).
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The view in slot 1 contains two includes: item_welcome_card goes into slot 2 and
        // item_import_from_contacts_card into slot 3, each bound with its own layout.
        sIncludes.setIncludes(1,
            new String[] {"item_welcome_card", "item_import_from_contacts_card"},
            new int[] {2, 3},
            new int[] {com.briverex.itime.R.layout.item_welcome_card, com.briverex.itime.R.layout.item_import_from_contacts_card});
        sViewsWithIds = new android.util.SparseIntArray();
        // These views are located by resource id; each id maps to the slot that the constructor's
        // matching cast reads.
        sViewsWithIds.put(com.briverex.itime.R.id.nested_view, 4);
        sViewsWithIds.put(com.briverex.itime.R.id.rlt_header, 5);
        sViewsWithIds.put(com.briverex.itime.R.id.iv_avatar, 6);
        sViewsWithIds.put(com.briverex.itime.R.id.tv_nick, 7);
        sViewsWithIds.put(com.briverex.itime.R.id.tv_home_date, 8);
        sViewsWithIds.put(com.briverex.itime.R.id.ll_tags, 9);
        sViewsWithIds.put(com.briverex.itime.R.id.tv_tags, 10);
        sViewsWithIds.put(com.briverex.itime.R.id.iv_tags, 11);
        sViewsWithIds.put(com.briverex.itime.R.id.btn_search, 12);
        sViewsWithIds.put(com.briverex.itime.R.id.btn_sort, 13);
        sViewsWithIds.put(com.briverex.itime.R.id.recycler_view, 14);
        sViewsWithIds.put(com.briverex.itime.R.id.btn_add, 15);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout cardContainer;

    public FragmentMomentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentMomentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed-field slots: local field 0 is the welcome card and 1 is the import card,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.briverex.itime.databinding.ItemImportFromContactsCardBinding) bindings[3]
            , (com.briverex.itime.databinding.ItemWelcomeCardBinding) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Links each card to this binding as its containing binding.
        setContainedBinding(this.cardImport);
        setContainedBinding(this.cardWelcome);
        // The root and the card container are kept in private fields; no public field exposes
        // them.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardContainer = (android.widget.LinearLayout) bindings[1];
        this.cardContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidating the cards as well makes the next pass rebind their contents, not
                // just this object's flags.
                mDirtyFlags = 0x4L;
        }
        cardWelcome.invalidateAll();
        cardImport.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either card counts as pending here, because this object's
        // executeBindings is what runs it.
        if (cardWelcome.hasPendingBindings()) {
            return true;
        }
        if (cardImport.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and value, stores nothing and returns true.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both cards, so they share this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        cardWelcome.setLifecycleOwner(lifecycleOwner);
        cardImport.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWelcomeCard((com.briverex.itime.databinding.ItemWelcomeCardBinding) object, fieldId);
            case 1 :
                return onChangeImportContactsCard((com.briverex.itime.databinding.ItemImportFromContactsCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWelcomeCard(com.briverex.itime.databinding.ItemWelcomeCardBinding WelcomeCard, int fieldId) {
        // Only fieldId 0 sets the welcome-card bit 0x1; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImportContactsCard(com.briverex.itime.databinding.ItemImportFromContactsCardBinding ImportContactsCard, int fieldId) {
        // Same rule for the import card, which sets bit 0x2 instead.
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
        synchronized(this) {
            // The bits are cleared without being read, because no view of this layout depends on
            // them directly.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each card's pending bindings within this pass, welcome card
        // first, then the import card.
        executeBindingsOn(cardWelcome);
        executeBindingsOn(cardImport);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): welcomeCard
        flag 1 (0x2L): importContactsCard
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
