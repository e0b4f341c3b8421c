/*
 * Declares the typed view references and bindable variables for the activity_focus layout, plus
 * static factories that inflate that layout or bind to it. A concrete subclass fills the final
 * view fields through the constructor and implements the abstract setters. The getters here return
 * whatever those setters last stored, or null before any call. Three fields hold nested bindings
 * for included data-card layouts rather than plain views.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briverex.itime.R;
import com.briverex.itime.bean.PomodoroScene;
import com.briverex.itime.ui.PomodoroHistoryChartView;
import com.briverex.itime.ui.focus.PomodoroViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityFocusBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  /**
   * Receives the constructor's usageCard argument; ActivityFocusBindingImpl passes slot 5 of its
   * bindings array here and fills it from the bean's total record.
   */
  @NonNull
  public final LayoutFocusDataCardBinding btnHistory;

  @NonNull
  public final PomodoroHistoryChartView chart;

  @NonNull
  public final ViewPager2 chartPager;

  /**
   * Assigned from the constructor's fab argument.
   */
  @NonNull
  public final FloatingActionButton btnPlay;

  @NonNull
  public final FragmentContainerView focusCalendarContainer;

  @NonNull
  public final ConstraintLayout layoutData;

  @NonNull
  public final LayoutFocusDataCardBinding totalCard;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvStatistics;

  @NonNull
  public final TextView tvUsageChartVal;

  /**
   * Bindable state is written only through the abstract setters below; these fields stay null
   * until a setter runs.
   */
  @Bindable
  protected PomodoroViewModel.FocusViewBean focusViewBean;

  @Bindable
  protected Integer selectedIndex;

  @Bindable
  protected Integer totalCount;

  @Bindable
  protected Boolean running;

  @Bindable
  protected PomodoroScene scene;

  @Bindable
  protected PomodoroViewModel viewModel;

  /**
   * _localFieldCount is how many observable slots the subclass may register; the focus
   * implementation passes 6. The view arguments are stored by position, so usageCard lands in
   * btnHistory and fab lands in btnPlay.
   */
  protected ActivityFocusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ImageView btnBack, ImageView btnDelete, ImageView btnEdit,
      LayoutFocusDataCardBinding usageCard, PomodoroHistoryChartView chart, ViewPager2 chartPager,
      FloatingActionButton fab, FragmentContainerView focusCalendarContainer,
      ConstraintLayout layoutData, LayoutFocusDataCardBinding totalCard,
      MagicIndicator magicIndicator, NestedScrollView nestedScrollView, TextView tvStatistics,
      TextView tvUsageChartVal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnHistory = usageCard;
    this.chart = chart;
    this.chartPager = chartPager;
    this.btnPlay = fab;
    this.focusCalendarContainer = focusCalendarContainer;
    this.layoutData = layoutData;
    this.totalCard = totalCard;
    this.magicIndicator = magicIndicator;
    this.nestedScrollView = nestedScrollView;
    this.tvStatistics = tvStatistics;
    this.tvUsageChartVal = tvUsageChartVal;
  }

  /**
   * In ActivityFocusBindingImpl, setScene and setViewModel also set dirty bits and request a
   * rebind, while the other setters only store the value.
   */
  public abstract void setFocusViewBean(@Nullable PomodoroViewModel.FocusViewBean focusViewBean);

  public abstract void setRunning(@Nullable Boolean running);

  public abstract void setSelectedIndex(@Nullable Integer selectedIndex);

  public abstract void setScene(@Nullable PomodoroScene scene);

  public abstract void setTotalCount(@Nullable Integer totalCount);

  public abstract void setViewModel(@Nullable PomodoroViewModel viewModel);

  @Nullable
  public PomodoroViewModel.FocusViewBean getFocusViewBean() {
    return focusViewBean;
  }

  @Nullable
  public Integer getSelectedIndex() {
    return selectedIndex;
  }

  @Nullable
  public Integer getTotalCount() {
    return totalCount;
  }

  @Nullable
  public Boolean getRunning() {
    return running;
  }

  @Nullable
  public PomodoroScene getScene() {
    return scene;
  }

  @Nullable
  public PomodoroViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater.inflate: root supplies layout params, and
    // it becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_focus and returns the binding created for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_focus, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view tree is not attached to anything.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_focus, null, false, component);
  }

  public static ActivityFocusBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_focus, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFocusBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns a ViewDataBinding, so the result is cast to this type; the layout
    // id selects which binding class is built.
    return (ActivityFocusBinding)bind(component, view, R.layout.activity_focus);
  }
}
