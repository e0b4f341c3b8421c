/*
 * Implements the focus-screen binding. It pulls a FocusViewBean out of the view model's LiveData,
 * shows its total record, total time and total days in three included data cards, and renders the
 * scene's icon and name in a text view. Changes land as bits in mDirtyFlags, set either by
 * setScene and setViewModel or by observer callbacks routed through onFieldChange. requestRebind
 * then schedules executeBindings, which snapshots the bits and updates only the views whose masks
 * they hit. Invalidation, pending checks, the lifecycle owner and binding execution are all
 * forwarded to the three child card bindings.
 */
package com.briverex.itime.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.briverex.itime.BR;
import com.briverex.itime.R;
import com.briverex.itime.bean.PomodoroScene;
import com.briverex.itime.ui.focus.PomodoroViewModel;

public class ActivityFocusBindingImpl extends ActivityFocusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has nineteen slots in all; the three layout_focus_data_card includes sit
        // inside the view in slot 1 and take slots 3, 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"layout_focus_data_card", "layout_focus_data_card", "layout_focus_data_card"},
            new int[] {3, 4, 5},
            new int[] {com.briverex.itime.R.layout.layout_focus_data_card, com.briverex.itime.R.layout.layout_focus_data_card,
                com.briverex.itime.R.layout.layout_focus_data_card});
        // Views with ids take slots 6 through 18; slots 0 to 2 are the root, the card container
        // and the scene text, which the constructor reads directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView2, 6);
        sViewsWithIds.put(R.id.tv_usage_chart_val, 7);
        sViewsWithIds.put(R.id.chart, 8);
        sViewsWithIds.put(R.id.focus_calendar_container, 9);
        sViewsWithIds.put(R.id.layout_data, 10);
        sViewsWithIds.put(R.id.tv_statistics, 11);
        sViewsWithIds.put(R.id.magic_indicator, 12);
        sViewsWithIds.put(R.id.chart_pager, 13);
        sViewsWithIds.put(R.id.fab, 14);
        sViewsWithIds.put(R.id.appbar, 15);
        sViewsWithIds.put(R.id.btn_back, 16);
        sViewsWithIds.put(R.id.btn_delete, 17);
        sViewsWithIds.put(R.id.btn_edit, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout mainLayout;
    @NonNull
    private final LinearLayout cardsLayout;
    @Nullable
    private final LayoutFocusDataCardBinding daysCard;
    @NonNull
    private final TextView sceneText;
    // Bit set of pending binding updates
    private long mDirtyFlags = -1L;

    public ActivityFocusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityFocusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local slots are set aside for observer registrations; the code below uses slot 1 for
        // the LiveData, slot 2 for its current bean and slot 5 for the scene.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (com.briverex.itime.databinding.LayoutFocusDataCardBinding) bindings[5]
            , (com.briverex.itime.ui.PomodoroHistoryChartView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.briverex.itime.databinding.LayoutFocusDataCardBinding) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // Links each included card to this binding, so the card's rebind requests are routed
        // through this one.
        setContainedBinding(this.btnHistory);
        setContainedBinding(this.totalCard);
        this.mainLayout = (ConstraintLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.cardsLayout = (LinearLayout) bindings[1];
        this.cardsLayout.setTag(null);
        // The days card is the one included binding not exposed as a public field, so it is kept
        // privately here.
        this.daysCard = (LayoutFocusDataCardBinding) bindings[4];
        setContainedBinding(this.daysCard);
        this.sceneText = (TextView) bindings[2];
        this.sceneText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is the full-refresh bit: every mask in executeBindings contains it, so
                // one invalidate reloads the data, the static card labels and the scene text.
                mDirtyFlags = 0x2000L;
        }
        // The children are invalidated too, so each card repaints fully on its next pass.
        totalCard.invalidateAll();
        daysCard.invalidateAll();
        btnHistory.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent can still have dirty cards, so each child is asked in turn.
        if (totalCard.hasPendingBindings()) {
            return true;
        }
        if (daysCard.hasPendingBindings()) {
            return true;
        }
        if (btnHistory.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id to the matching setter, and the cast throws if the value has
        // the wrong type. An unknown id returns false, so the caller knows nothing was set.
        if (66 == variableId) {
            setTotalCount((Integer) variable);
        }
        else if (76 == variableId) {
            setViewModel((com.briverex.itime.ui.focus.PomodoroViewModel) variable);
        }
        else if (16 == variableId) {
            setRunning((Boolean) variable);
        }
        else if (2 == variableId) {
            setFocusViewBean((com.briverex.itime.ui.focus.PomodoroViewModel.FocusViewBean) variable);
        }
        else if (58 == variableId) {
            setScene((com.briverex.itime.bean.PomodoroScene) variable);
        }
        else if (25 == variableId) {
            setSelectedIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFocusViewBean(@Nullable PomodoroViewModel.FocusViewBean focusViewBean) {
        this.focusViewBean = focusViewBean;
    }

    @Override
    public void setRunning(@Nullable Boolean running) {
        this.running = running;
    }

    @Override
    public void setSelectedIndex(@Nullable Integer selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void setScene(@Nullable PomodoroScene scene) {
        // Registering at slot 5 moves observation to the new scene, so its later changes reach
        // onChangeScene, which also sets 0x20.
        updateRegistration(5, scene);
        this.scene = scene;
        synchronized(this) {
            // Bit 0x20 is only in the 0x2020 mask, so a scene change refreshes the scene text
            // without reloading the focus data.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.scene);
        super.requestRebind();
    }

    @Override
    public void setTotalCount(@Nullable Integer totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public void setViewModel(@Nullable PomodoroViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x80 is in 0x3c86, so a new view model makes the next pass fetch its LiveData
            // again and refresh all three card values.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData registrations such as slot 1 are observed against this owner, and the cards
        // receive the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        totalCard.setLifecycleOwner(lifecycleOwner);
        daysCard.setLifecycleOwner(lifecycleOwner);
        btnHistory.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observer callback by local slot to a handler that sets that slot's dirty bit;
        // a true result tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTotalCard((com.briverex.itime.databinding.LayoutFocusDataCardBinding) object, fieldId);
            case 1 :
                return onChangeFocusData((androidx.lifecycle.MutableLiveData<com.briverex.itime.ui.focus.PomodoroViewModel.FocusViewBean>) object, fieldId);
            case 2 :
                return onChangeFocusBean((com.briverex.itime.ui.focus.PomodoroViewModel.FocusViewBean) object, fieldId);
            case 3 :
                return onChangeStreakCard((com.briverex.itime.databinding.LayoutFocusDataCardBinding) object, fieldId);
            case 4 :
                return onChangeFocusStats((com.briverex.itime.ui.focus.PomodoroViewModel.FocusViewBean) object, fieldId);
            case 5 :
                return onChangeScene((com.briverex.itime.bean.PomodoroScene) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTotalCard(com.briverex.itime.databinding.LayoutFocusDataCardBinding TotalCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFocusData(androidx.lifecycle.MutableLiveData<com.briverex.itime.ui.focus.PomodoroViewModel.FocusViewBean> FocusData, int fieldId) {
        // Field id 0 is the whole-value change from the LiveData listener; bit 0x2 is in all three
        // card masks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFocusBean(com.briverex.itime.ui.focus.PomodoroViewModel.FocusViewBean FocusBean, int fieldId) {
        // Field id 0 marks the whole bean changed (0x4, in every card mask). Ids 72, 70 and 71 set
        // 0x400, 0x800 and 0x1000, which select only the time, days or record card respectively.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStreakCard(com.briverex.itime.databinding.LayoutFocusDataCardBinding StreakCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFocusStats(com.briverex.itime.ui.focus.PomodoroViewModel.FocusViewBean FocusStats, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScene(com.briverex.itime.bean.PomodoroScene Scene, int fieldId) {
        // Any whole-scene change sets 0x20, the same bit setScene uses.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes that arrive while views
            // update set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PomodoroViewModel viewModel = this.viewModel;
        PomodoroViewModel.FocusViewBean focusDataGetValue = null;
        String focusViewBeanRecordBindable = null;
        String focusViewBeanTimeBindable = null;
        PomodoroScene scene = this.scene;
        String focusViewBeanDaysBindable = null;
        LiveData<PomodoroViewModel.FocusViewBean> focusData = null;
        String sceneIcon = null;
        String sceneTitle = null;
        String sceneName = null;

        // 0x3c86 is the union of the three card masks. For example, setScene alone leaves 0x20,
        // and 0x20 & 0x3c86 is 0, so this whole block is skipped.
        if ((dirtyFlags & 0x3c86L) != 0) {
                if (viewModel != null) {
                    // read viewModel.focusViewLiveData
                    focusData = viewModel.getFocusViewLiveData();
                }
                // Registration is refreshed every pass, so the listener follows whichever LiveData
                // the current view model returns.
                updateLiveDataRegistration(1, focusData);
                if (focusData != null) {
                    // read viewModel.focusData.getValue()
                    focusDataGetValue = focusData.getValue();
                }
                // Watching the current bean lets property changes on it reach onChangeFocusBean.
                updateRegistration(2, focusDataGetValue);

                // Each card value is read only when its own mask is hit; with a null bean the
                // value stays null, and the card is given null.
                if (((dirtyFlags & 0x3086L) != 0) && (focusDataGetValue != null)) {
                    // read viewModel.focusData.getValue().totalRecord
                    focusViewBeanRecordBindable = focusDataGetValue.getTotalRecord();
                }
                if (((dirtyFlags & 0x2486L) != 0) && (focusDataGetValue != null)) {
                    // read viewModel.focusData.getValue().totalTime
                    focusViewBeanTimeBindable = focusDataGetValue.getTotalTime();
                }
                if (((dirtyFlags & 0x2886L) != 0) && (focusDataGetValue != null)) {
                    // read viewModel.focusData.getValue().totalDays
                    focusViewBeanDaysBindable = focusDataGetValue.getTotalDays();
                }
        }
        if ((dirtyFlags & 0x2020L) != 0) {
                if (scene != null) {
                    // read scene.name
                    sceneName = scene.getName();
                    // read scene.icon
                    sceneIcon = scene.getIcon();
                }

                // read ((scene.icon) + (" ")) + (scene.name)
                sceneTitle = ((sceneIcon) + (" ")) + (sceneName);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
                // Titles and units come from string resources and only change on a full
                // invalidate, so they are set only when 0x2000 is present.
                this.btnHistory.setStatsTitle(getRoot().getResources().getString(R.string.total_record));
                this.btnHistory.setStatsUnit(getRoot().getResources().getString(R.string.unit_pcs));
                this.totalCard.setStatsTitle(getRoot().getResources().getString(R.string.total_time));
                this.totalCard.setStatsUnit(getRoot().getResources().getString(R.string.unit_h));
                this.daysCard.setStatsTitle(getRoot().getResources().getString(R.string.insist_days));
                this.daysCard.setStatsUnit(getRoot().getResources().getString(R.string.unit_day));
        }
        if ((dirtyFlags & 0x3086L) != 0) {
                // Each card's data is pushed only when its mask matched, using the value read
                // above.
                this.btnHistory.setStatsData(focusViewBeanRecordBindable);
        }
        if ((dirtyFlags & 0x2486L) != 0) {
                this.totalCard.setStatsData(focusViewBeanTimeBindable);
        }
        if ((dirtyFlags & 0x2886L) != 0) {
                this.daysCard.setStatsData(focusViewBeanDaysBindable);
        }
        if ((dirtyFlags & 0x2020L) != 0) {
                TextViewBindingAdapter.setText(this.sceneText, sceneTitle);
        }

        // Children run their pending bindings after receiving new values, so the cards show this
        // pass's data at once.
        executeBindingsOn(totalCard);
        executeBindingsOn(daysCard);
        executeBindingsOn(btnHistory);
    }
}
