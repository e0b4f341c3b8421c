/*
 * Typed handle for the fragment_moment_functions layout. It holds five MomentFunctionButton views
 * and their enclosing LinearLayout as final fields, plus the viewModel and moment values that the
 * layout binds against. Subclasses implement setViewModel and setMoment, and the getters here only
 * read the protected fields those setters fill. Every static inflateView and bindView overload
 * ends in ViewDataBinding.inflateInternal or bind with the same layout id. The short overloads
 * fill in DataBindingUtil's default component.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.R;
import com.briverex.itime.bean.Moment;
import com.briverex.itime.ui.MomentFunctionButton;
import com.briverex.itime.ui.moment.DetailViewModel;

public abstract class FragmentMomentFunctionsBinding extends ViewDataBinding {
  @NonNull
  public final MomentFunctionButton buttonFirst;

  @NonNull
  public final MomentFunctionButton buttonSecond;

  @NonNull
  public final MomentFunctionButton buttonThird;

  @NonNull
  public final MomentFunctionButton buttonFourth;

  @NonNull
  public final MomentFunctionButton buttonFifth;

  @NonNull
  public final LinearLayout functionsLayout;

  /**
   * Read by executeBindings in the implementing class and null until setViewModel stores a model;
   * a null model leaves every bound value at its default.
   */
  @Bindable
  protected DetailViewModel mViewModel;

  @Bindable
  protected Moment mMoment;

  /**
   * The views arrive already resolved by the subclass, and this constructor only stores them;
   * _localFieldCount sizes ViewDataBinding's table of observed fields and is 1 for the
   * implementation below.
   */
  protected FragmentMomentFunctionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MomentFunctionButton buttonFirst, MomentFunctionButton buttonSecond,
      MomentFunctionButton buttonThird, MomentFunctionButton buttonFourth,
      MomentFunctionButton buttonFifth, LinearLayout functionsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.buttonThird = buttonThird;
    this.buttonFourth = buttonFourth;
    this.buttonFifth = buttonFifth;
    this.functionsLayout = functionsLayout;
  }

  public abstract void setViewModel(@Nullable DetailViewModel viewModel);

  @Nullable
  public DetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    return mMoment;
  }

  @NonNull
  public static FragmentMomentFunctionsBinding inflateView(@NonNull LayoutInflater inflater) {
    // Routes through the no-parent overload, so the view is inflated standalone with no container
    // to supply layout parameters.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMomentFunctionsBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMomentFunctionsBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root at most supplies
    // layout parameters.
    return ViewDataBinding.<FragmentMomentFunctionsBinding>inflateInternal(inflater, R.layout.fragment_moment_functions, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMomentFunctionsBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false: the view is created detached and is not added to any
    // parent.
    return ViewDataBinding.<FragmentMomentFunctionsBinding>inflateInternal(inflater, R.layout.fragment_moment_functions, null, false, component);
  }

  public static FragmentMomentFunctionsBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMomentFunctionsBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_moment_functions.
    return (FragmentMomentFunctionsBinding)bind(component, view, R.layout.fragment_moment_functions);
  }
}
