/*
 * Declares the views of the item_pomodoro_scene_v2 layout and a bindable PomodoroScene item, plus
 * the static ways to obtain a binding. The subclass implements setItem and does the binding, and
 * getItem returns whatever it stored. Overloads without a component use DataBindingUtil's default
 * component and end in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_pomodoro_scene_v2.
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
 * Base binding for item_pomodoro_scene_v2.
 */
public abstract class ItemPomodoroSceneV2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvIcon;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvPersist;

  @Bindable
  protected com.briverex.itime.bean.PomodoroScene item;

  protected ItemPomodoroSceneV2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvIcon, android.widget.TextView tvTime, android.widget.TextView tvPersist) {
    // _localFieldCount is passed up so the base class reserves that many observable slots for the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIcon = tvIcon;
    this.tvTime = tvTime;
    this.tvPersist = tvPersist;
  }

  public abstract void setItem(@Nullable com.briverex.itime.bean.PomodoroScene item);

  @Nullable
  public com.briverex.itime.bean.PomodoroScene getItem() {
    return item;
  }

  @NonNull
  public static ItemPomodoroSceneV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPomodoroSceneV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPomodoroSceneV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPomodoroSceneV2Binding>inflateInternal(inflater, R.layout.item_pomodoro_scene_v2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPomodoroSceneV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the view stays detached and its root layout
    // parameters are ignored.
    return ViewDataBinding.<ItemPomodoroSceneV2Binding>inflateInternal(inflater, R.layout.item_pomodoro_scene_v2, null, false, component);
  }

  public static ItemPomodoroSceneV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPomodoroSceneV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPomodoroSceneV2Binding)bind(component, view, R.layout.item_pomodoro_scene_v2);
  }
}
