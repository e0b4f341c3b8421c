/*
 * Exposes the RecyclerView and FloatingActionButton of the fragment_pomodoro_list layout as final
 * fields. It also offers static ways to inflate that layout or to bind a view already inflated
 * from it. Overloads without a component use DataBindingUtil's default one and end in
 * ViewDataBinding's inflateInternal or bind with R.layout.fragment_pomodoro_list. There are no
 * bindable variables, so callers work with the two views directly.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.R;

/**
 * Base binding for fragment_pomodoro_list.
 */
public abstract class FragmentPomodoroListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton addButton;

  /**
   * The two views come from the mapped layout in this order and are never reassigned.
   */
  protected FragmentPomodoroListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.google.android.material.floatingactionbutton.FloatingActionButton addButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.addButton = addButton;
  }

  @NonNull
  public static FragmentPomodoroListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root returns an unattached view. attachToRoot true adds the inflated view to root.
   */
  @NonNull
  public static FragmentPomodoroListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPomodoroListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPomodoroListBinding>inflateInternal(inflater, R.layout.fragment_pomodoro_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPomodoroListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPomodoroListBinding>inflateInternal(inflater, R.layout.fragment_pomodoro_list, null, false, component);
  }

  public static FragmentPomodoroListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects a view that was inflated from fragment_pomodoro_list.
   */
  @Deprecated
  public static FragmentPomodoroListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPomodoroListBinding)bind(component, view, R.layout.fragment_pomodoro_list);
  }
}
