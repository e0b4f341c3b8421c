/*
 * Exposes typed references to the reminder dialog's alert text, its two WheelView pickers and its
 * cancel and confirm buttons. It also offers static factories that inflate dialog_reminder or
 * attach to a view already inflated from it. All four inflate overloads end in inflateInternal
 * with R.layout.dialog_reminder, and the two shorter forms fill in the default binding component.
 * The bind overloads look up or create the binding for that layout and cast it to this type, while
 * the subclass does the view lookup and rebind tracking.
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
 * Base binding for dialog_reminder.
 */
public abstract class DialogReminderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAlert;

  @NonNull
  public final com.contrarywind.view.WheelView wheelAmount;

  @NonNull
  public final com.contrarywind.view.WheelView wheelUnit;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnCancel;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnConfirm;

  /**
   * Each view field is assigned once, and the subclass passes the views in the order of its
   * binding slots 1 to 5.
   */
  protected DialogReminderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAlert, com.contrarywind.view.WheelView wheelAmount, com.contrarywind.view.WheelView wheelUnit, com.google.android.material.button.MaterialButton btnCancel, com.google.android.material.button.MaterialButton btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAlert = tvAlert;
    this.wheelAmount = wheelAmount;
    this.wheelUnit = wheelUnit;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params until the caller adds it
    // to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, LayoutInflater adds the tree to root and needs root to be
    // non-null.
    return ViewDataBinding.<DialogReminderBinding>inflateInternal(inflater, R.layout.dialog_reminder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument form, with no parent and no attachment.
    return ViewDataBinding.<DialogReminderBinding>inflateInternal(inflater, R.layout.dialog_reminder, null, false, component);
  }

  public static DialogReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from dialog_reminder, because the base lookup chooses the
    // binding class by that layout id.
    return (DialogReminderBinding)bind(component, view, R.layout.dialog_reminder);
  }
}
